/*
 * Wires the help and contact screen: the Builder takes a HelpAndContactModule and an AppComponent,
 * and inject(HelpActivity) gives the activity a presenter built from the module's view and the
 * AppComponent's API manager. The component stores only those two references and obtains the
 * presenter's inputs again on each inject.
 */
package com.lorvovo.jh.di.component;

import com.lorvovo.jh.activity.HelpActivity;
import com.lorvovo.jh.activity.HelpActivity_MembersInjector;
import com.lorvovo.jh.di.module.HelpAndContactModule;
import com.lorvovo.jh.di.module.HelpAndContactModule_ProvidePresenter$app_prodReleaseFactory;
import com.lorvovo.jh.di.module.HelpAndContactModule_ProvideView$app_prodReleaseFactory;
import com.lorvovo.jh.di.presenter.HelpActivityPresenter;

import dagger.internal.Preconditions;

public final class DaggerHelpAndContactComponent implements HelpAndContactComponent {
  private final HelpAndContactModule helpAndContactModule;

  private final AppComponent appComponent;

  private DaggerHelpAndContactComponent(HelpAndContactModule helpAndContactModuleParam, AppComponent appComponentParam) {
    this.helpAndContactModule = helpAndContactModuleParam;
    this.appComponent = appComponentParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  private HelpActivityPresenter getHelpActivityPresenter() {
    // The module is passed both to the view provider and to the presenter provider. A null API
    // manager from AppComponent throws NullPointerException with the message shown, before the
    // presenter exists.
    return HelpAndContactModule_ProvidePresenter$app_prodReleaseFactory.providePresenter$app_prodRelease(helpAndContactModule, HelpAndContactModule_ProvideView$app_prodReleaseFactory.provideView$app_prodRelease(helpAndContactModule), Preconditions.checkNotNull(appComponent.apiManager(), "Cannot return null from a non-@Nullable component method"));
  }

  @Override
  public void inject(HelpActivity helpActivity) {
    injectHelpActivity(helpActivity);
  }

  private HelpActivity injectHelpActivity(HelpActivity instance) {
    // Writes the presenter into the activity through its members injector; calling inject twice
    // assigns the result of a second provider call.
    HelpActivity_MembersInjector.injectPresenter(instance, getHelpActivityPresenter());
    return instance;
  }

  public static final class Builder {
    private HelpAndContactModule helpAndContactModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public Builder helpAndContactModule(HelpAndContactModule helpAndContactModule) {
      this.helpAndContactModule = Preconditions.checkNotNull(helpAndContactModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * Throws IllegalStateException when either dependency was not given to the builder.
     */
    public HelpAndContactComponent build() {
      Preconditions.checkBuilderRequirement(helpAndContactModule, HelpAndContactModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerHelpAndContactComponent(helpAndContactModule, appComponent);
    }
  }
}
