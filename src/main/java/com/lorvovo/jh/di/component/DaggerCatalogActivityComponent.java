/*
 * Sets a presenter on a CatalogActivity. The presenter is built by a CatalogActivityModule from
 * its view and the parent AppComponent's apiManager. The Builder collects both inputs and build()
 * checks they were set; inject() then passes the activity to a private helper that runs the
 * MembersInjector setter.
 */
package com.lorvovo.jh.di.component;

import com.lorvovo.jh.activity.CatalogActivity;
import com.lorvovo.jh.activity.CatalogActivity_MembersInjector;
import com.lorvovo.jh.di.module.CatalogActivityModule;
import com.lorvovo.jh.di.module.CatalogActivityModule_ProvidePresenter$app_prodReleaseFactory;
import com.lorvovo.jh.di.module.CatalogActivityModule_ProvideView$app_prodReleaseFactory;
import com.lorvovo.jh.di.presenter.CatalogActivityPresenter;

import dagger.internal.Preconditions;

public final class DaggerCatalogActivityComponent implements CatalogActivityComponent {
    private final CatalogActivityModule catalogActivityModule;

    /**
     * Only apiManager is read from it, once per injection.
     */
    private final AppComponent appComponent;

    /**
     * Private; reached only through Builder.build() after both inputs were checked.
     */
    private DaggerCatalogActivityComponent(CatalogActivityModule catalogActivityModuleParam, AppComponent appComponentParam) {
        this.catalogActivityModule = catalogActivityModuleParam;
        this.appComponent = appComponentParam;
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public void inject(CatalogActivity catalogActivity) {
        injectCatalogActivity(catalogActivity);
    }

    /**
     * The view comes from the module before apiManager is read and checked, so a null apiManager
     * throws before any presenter exists. Each call yields a new presenter.
     */
    private CatalogActivityPresenter getCatalogActivityPresenter() {
        return CatalogActivityModule_ProvidePresenter$app_prodReleaseFactory
                .providePresenter$app_prodRelease(catalogActivityModule,
                        CatalogActivityModule_ProvideView$app_prodReleaseFactory.provideView$app_prodRelease(catalogActivityModule), Preconditions.checkNotNull(appComponent.apiManager(), "Cannot return null from a non-@Nullable component method"));
    }

    private CatalogActivity injectCatalogActivity(CatalogActivity instance) {
        CatalogActivity_MembersInjector.injectSetPresenter(instance, getCatalogActivityPresenter());
        return instance;
    }

    /**
     * Setters reject null immediately and return this for chaining.
     */
    public static final class Builder {
        private CatalogActivityModule catalogActivityModule;

        private AppComponent appComponent;

        private Builder() {
        }

        public Builder catalogActivityModule(CatalogActivityModule catalogActivityModule) {
            this.catalogActivityModule = Preconditions.checkNotNull(catalogActivityModule);
            return this;
        }

        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        /**
         * The module is checked first, so if both setters were skipped the module is the one
         * reported missing.
         */
        public CatalogActivityComponent build() {
            Preconditions.checkBuilderRequirement(catalogActivityModule, CatalogActivityModule.class);
            Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
            return new DaggerCatalogActivityComponent(catalogActivityModule, appComponent);
        }
    }
}
