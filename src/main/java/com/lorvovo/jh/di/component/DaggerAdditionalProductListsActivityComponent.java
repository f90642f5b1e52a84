/*
 * Wires the additional product lists screen. A builder gathers an
 * AdditionalProductListsActivityModule and an AppComponent. inject then asks the module's provider
 * method for a presenter, feeding it the module's view and the app component's API manager, and
 * sets that presenter on the activity. No presenter is kept between injections.
 */
package com.lorvovo.jh.di.component;

import com.lorvovo.jh.activity.AdditionalProductListsActivity;
import com.lorvovo.jh.activity.AdditionalProductListsActivity_MembersInjector;
import com.lorvovo.jh.di.module.AdditionalProductListsActivityModule;
import com.lorvovo.jh.di.module.AdditionalProductListsActivityModule_ProvidePresenter$app_prodReleaseFactory;
import com.lorvovo.jh.di.module.AdditionalProductListsActivityModule_ProvideView$app_prodReleaseFactory;
import com.lorvovo.jh.di.presenter.AdditionalProductListsActivityPresenter;

import dagger.internal.Preconditions;

public final class DaggerAdditionalProductListsActivityComponent
    implements AdditionalProductListsActivityComponent {
  private final AdditionalProductListsActivityModule additionalProductListsActivityModule;

  private final AppComponent appComponent;

  private DaggerAdditionalProductListsActivityComponent(
      AdditionalProductListsActivityModule additionalProductListsActivityModuleParam,
      AppComponent appComponentParam) {

    this.additionalProductListsActivityModule = additionalProductListsActivityModuleParam;
    this.appComponent = appComponentParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Resolves the view first, then the API manager, and passes both with the module to
   * providePresenter$app_prodRelease; what that method returns becomes the presenter. A null API
   * manager stops here with NullPointerException.
   */
  private AdditionalProductListsActivityPresenter getAdditionalProductListsActivityPresenter() {
    return AdditionalProductListsActivityModule_ProvidePresenter$app_prodReleaseFactory
        .providePresenter$app_prodRelease(
            additionalProductListsActivityModule,
            AdditionalProductListsActivityModule_ProvideView$app_prodReleaseFactory.provideView$app_prodRelease(
                additionalProductListsActivityModule),
            Preconditions.checkNotNull(
                appComponent.apiManager(),
                "Cannot return null from a non-@Nullable component method"));
  }

  @Override
  public void inject(AdditionalProductListsActivity activity) {
    // Each call runs the whole chain again, so injecting the same activity twice calls
    // setPresenter twice with separately requested presenters.
    injectAdditionalProductListsActivity(activity);
  }

  private AdditionalProductListsActivity injectAdditionalProductListsActivity(
      AdditionalProductListsActivity instance) {
    AdditionalProductListsActivity_MembersInjector.injectSetPresenter(
        instance, getAdditionalProductListsActivityPresenter());
    return instance;
  }

  public static final class Builder {
    private AdditionalProductListsActivityModule additionalProductListsActivityModule;

    private AppComponent appComponent;

    private Builder() {}

    public Builder additionalProductListsActivityModule(
        AdditionalProductListsActivityModule additionalProductListsActivityModule) {
      // Null is refused here with NullPointerException instead of being stored for build to find.
      this.additionalProductListsActivityModule =
          Preconditions.checkNotNull(additionalProductListsActivityModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public AdditionalProductListsActivityComponent build() {
      // Both requirements are checked before construction. A missing one throws
      // IllegalStateException naming the class, so no half-wired component is returned.
      Preconditions.checkBuilderRequirement(
          additionalProductListsActivityModule, AdditionalProductListsActivityModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      // The component keeps only these two references and derives everything else on demand.
      return new DaggerAdditionalProductListsActivityComponent(
          additionalProductListsActivityModule, appComponent);
    }
  }
}
