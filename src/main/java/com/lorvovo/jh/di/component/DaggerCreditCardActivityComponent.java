/*
 * Builds the object graph for the credit card screen: a caller passes a CreditCardActivityModule
 * and an AppComponent to the Builder, calls build(), then calls inject with the activity. inject
 * gives the activity a presenter assembled from the module's view and three app-wide managers read
 * from the AppComponent. The component keeps only the two references handed to the builder and
 * caches nothing, so each injection runs the provider calls again.
 */
package com.lorvovo.jh.di.component;

import com.lorvovo.jh.activity.CreditCardActivity;
import com.lorvovo.jh.activity.CreditCardActivity_MembersInjector;
import com.lorvovo.jh.di.module.CreditCardActivityModule;
import com.lorvovo.jh.di.module.CreditCardActivityModule_ProvideCreditCardActivityPresenter$app_prodReleaseFactory;
import com.lorvovo.jh.di.module.CreditCardActivityModule_ProvideView$app_prodReleaseFactory;
import com.lorvovo.jh.di.presenter.ICreditCardActivityPresenter;

import dagger.internal.Preconditions;

public final class DaggerCreditCardActivityComponent implements CreditCardActivityComponent {
  private final CreditCardActivityModule creditCardActivityModule;

  private final AppComponent appComponent;

  private DaggerCreditCardActivityComponent(CreditCardActivityModule creditCardActivityModuleParam, AppComponent appComponentParam) {
    this.creditCardActivityModule = creditCardActivityModuleParam;
    this.appComponent = appComponentParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Arguments are positional and must match the module's provider signature: view, API manager,
   * validation manager, prefs manager. If any of the three AppComponent accessors returns null,
   * this fails here with a NullPointerException instead of handing null to the presenter.
   */
  private ICreditCardActivityPresenter getICreditCardActivityPresenter() {
    return CreditCardActivityModule_ProvideCreditCardActivityPresenter$app_prodReleaseFactory.provideCreditCardActivityPresenter$app_prodRelease(creditCardActivityModule, CreditCardActivityModule_ProvideView$app_prodReleaseFactory.provideView$app_prodRelease(creditCardActivityModule), Preconditions.checkNotNull(appComponent.apiManager(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.validationManager(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.prefsManager(), "Cannot return null from a non-@Nullable component method"));
  }

  @Override
  public void inject(CreditCardActivity creditCardActivity) {
    injectCreditCardActivity(creditCardActivity);
  }

  private CreditCardActivity injectCreditCardActivity(CreditCardActivity instance) {
    // Works on an activity that already exists: inject fills in its presenter rather than creating
    // the activity.
    CreditCardActivity_MembersInjector.injectPresenter(instance, getICreditCardActivityPresenter());
    return instance;
  }

  public static final class Builder {
    private CreditCardActivityModule creditCardActivityModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public Builder creditCardActivityModule(CreditCardActivityModule creditCardActivityModule) {
      this.creditCardActivityModule = Preconditions.checkNotNull(creditCardActivityModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * Both setters must have been called before build; a missing module or AppComponent makes
     * checkBuilderRequirement throw IllegalStateException.
     */
    public CreditCardActivityComponent build() {
      Preconditions.checkBuilderRequirement(creditCardActivityModule, CreditCardActivityModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerCreditCardActivityComponent(creditCardActivityModule, appComponent);
    }
  }
}
