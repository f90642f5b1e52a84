/*
 * Wires the edit review screen: the Builder collects an EditReviewActivityModule and an
 * AppComponent, build() checks that both are present, and inject(EditReviewActivity) passes the
 * activity a presenter. The presenter is assembled from the module's view plus the prefs, API and
 * realm managers read from the AppComponent. Nothing is cached between calls, so every inject asks
 * the module and the AppComponent again.
 */
package com.lorvovo.jh.di.component;

import com.lorvovo.jh.activity.EditReviewActivity;
import com.lorvovo.jh.activity.EditReviewActivity_MembersInjector;
import com.lorvovo.jh.di.module.EditReviewActivityModule;
import com.lorvovo.jh.di.module.EditReviewActivityModule_ProvideEditReviewActivityPresenter$app_prodReleaseFactory;
import com.lorvovo.jh.di.module.EditReviewActivityModule_ProvideView$app_prodReleaseFactory;
import com.lorvovo.jh.di.presenter.EditReviewActivityPresenter;

import dagger.internal.Preconditions;

public final class DaggerEditReviewActivityComponent implements EditReviewActivityComponent {
  private final EditReviewActivityModule editReviewActivityModule;

  private final AppComponent appComponent;

  private DaggerEditReviewActivityComponent(EditReviewActivityModule editReviewActivityModuleParam, AppComponent appComponentParam) {
    this.editReviewActivityModule = editReviewActivityModuleParam;
    this.appComponent = appComponentParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  private EditReviewActivityPresenter getEditReviewActivityPresenter() {
    // Argument order here is prefs, API, realm, which differs from the credit card component; it
    // must line up with this module's provider parameters. A null from any AppComponent accessor
    // stops with a NullPointerException carrying the message shown.
    return EditReviewActivityModule_ProvideEditReviewActivityPresenter$app_prodReleaseFactory.provideEditReviewActivityPresenter$app_prodRelease(editReviewActivityModule, EditReviewActivityModule_ProvideView$app_prodReleaseFactory.provideView$app_prodRelease(editReviewActivityModule), Preconditions.checkNotNull(appComponent.prefsManager(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.apiManager(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.realmManager(), "Cannot return null from a non-@Nullable component method"));
  }

  @Override
  public void inject(EditReviewActivity editReviewActivity) {
    injectEditReviewActivity(editReviewActivity);
  }

  private EditReviewActivity injectEditReviewActivity(EditReviewActivity instance) {
    // Runs once per inject call; the returned instance goes only to the private caller, which
    // discards it.
    EditReviewActivity_MembersInjector.injectSetPresenter(instance, getEditReviewActivityPresenter());
    return instance;
  }

  public static final class Builder {
    private EditReviewActivityModule editReviewActivityModule;

    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * Rejects null at once with a NullPointerException, so a bad module is caught at this call
     * rather than later at build().
     */
    public Builder editReviewActivityModule(EditReviewActivityModule editReviewActivityModule) {
      this.editReviewActivityModule = Preconditions.checkNotNull(editReviewActivityModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * Throws IllegalStateException if either setter was skipped.
     */
    public EditReviewActivityComponent build() {
      Preconditions.checkBuilderRequirement(editReviewActivityModule, EditReviewActivityModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerEditReviewActivityComponent(editReviewActivityModule, appComponent);
    }
  }
}
