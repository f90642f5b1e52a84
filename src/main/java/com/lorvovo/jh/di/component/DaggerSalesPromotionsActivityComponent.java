/*
 * Gives SalesPromoActivity its presenter, obtained from a SalesPromotionsModule provider that is
 * fed the apiManager of a parent AppComponent. The Builder requires only the AppComponent and
 * falls back to a new SalesPromotionsModule when none was set. Each inject call requests a
 * presenter from the provider without storing it in the component.
 */
package com.lorvovo.jh.di.component;

import com.lorvovo.jh.activity.SalesPromoActivity;
import com.lorvovo.jh.activity.SalesPromoActivity_MembersInjector;
import com.lorvovo.jh.di.module.SalesPromotionsModule;
import com.lorvovo.jh.di.module.SalesPromotionsModule_ProvideSalesPromotionsPresenter$app_prodReleaseFactory;
import com.lorvovo.jh.di.presenter.SalesPromotionsPresenter;

import dagger.internal.Preconditions;

public final class DaggerSalesPromotionsActivityComponent implements SalesPromotionsActivityComponent {
  private final AppComponent appComponent;

  private final SalesPromotionsModule salesPromotionsModule;

  private DaggerSalesPromotionsActivityComponent(SalesPromotionsModule salesPromotionsModuleParam,
      AppComponent appComponentParam) {
    this.appComponent = appComponentParam;
    this.salesPromotionsModule = salesPromotionsModuleParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * The provider gets the module and a null-checked apiManager; no view is passed. AppComponent is
   * asked for apiManager on every call.
   */
  private SalesPromotionsPresenter getSalesPromotionsPresenter() {
    return SalesPromotionsModule_ProvideSalesPromotionsPresenter$app_prodReleaseFactory.provideSalesPromotionsPresenter$app_prodRelease(salesPromotionsModule, Preconditions.checkNotNull(appComponent.apiManager(), "Cannot return null from a non-@Nullable component method"));
  }

  @Override
  public void inject(SalesPromoActivity activity) {
    injectSalesPromoActivity(activity);
  }

  /**
   * The activity's setter receives the presenter. The returned instance is the argument itself and
   * is unused by inject().
   */
  private SalesPromoActivity injectSalesPromoActivity(SalesPromoActivity instance) {
    SalesPromoActivity_MembersInjector.injectSetPresenter(instance, getSalesPromotionsPresenter());
    return instance;
  }

  public static final class Builder {
    private SalesPromotionsModule salesPromotionsModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public Builder salesPromotionsModule(SalesPromotionsModule salesPromotionsModule) {
      this.salesPromotionsModule = Preconditions.checkNotNull(salesPromotionsModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * A caller may skip salesPromotionsModule(...): the default module is created here. Omitting
     * appComponent(...) still causes an IllegalStateException.
     */
    public SalesPromotionsActivityComponent build() {
      if (salesPromotionsModule == null) {
        this.salesPromotionsModule = new SalesPromotionsModule();
      }
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerSalesPromotionsActivityComponent(salesPromotionsModule, appComponent);
    }
  }
}
