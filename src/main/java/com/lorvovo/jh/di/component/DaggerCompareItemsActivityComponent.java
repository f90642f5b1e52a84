/*
 * Prepares a CompareItemsActivity by giving it the parent AppComponent's prefsManager and a
 * presenter built by a CompareItemsActivityModule from its view plus prefs and API managers.
 * builder() returns a Builder that must receive both inputs before build(). inject() then runs a
 * private helper that calls the two MembersInjector setters in a fixed order.
 */
package com.lorvovo.jh.di.component;

import com.lorvovo.jh.activity.CompareItemsActivity;
import com.lorvovo.jh.activity.CompareItemsActivity_MembersInjector;
import com.lorvovo.jh.di.module.CompareItemsActivityModule;
import com.lorvovo.jh.di.module.CompareItemsActivityModule_ProvidePresenter$app_prodReleaseFactory;
import com.lorvovo.jh.di.module.CompareItemsActivityModule_ProvideView$app_prodReleaseFactory;
import com.lorvovo.jh.di.presenter.CompareItemsActivityPresenter;

import dagger.internal.Preconditions;

public final class DaggerCompareItemsActivityComponent implements CompareItemsActivityComponent {
    private final CompareItemsActivityModule compareItemsActivityModule;

    /**
     * Supplies prefsManager and apiManager, both read fresh on each injection.
     */
    private final AppComponent appComponent;

    /**
     * Private; instances come only from Builder.build().
     */
    private DaggerCompareItemsActivityComponent(CompareItemsActivityModule compareItemsActivityModuleParam, AppComponent appComponentParam) {
        this.appComponent = appComponentParam;
        this.compareItemsActivityModule = compareItemsActivityModuleParam;
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public void inject(CompareItemsActivity compareItemsActivity) {
        injectCompareItemsActivity(compareItemsActivity);
    }

    /**
     * The view is fetched from the module first, then prefsManager and apiManager are read and
     * null-checked left to right. A new presenter results from each call.
     */
    private CompareItemsActivityPresenter getCompareItemsActivityPresenter() {
        return CompareItemsActivityModule_ProvidePresenter$app_prodReleaseFactory
                .providePresenter$app_prodRelease(compareItemsActivityModule,
                        CompareItemsActivityModule_ProvideView$app_prodReleaseFactory.provideView$app_prodRelease(compareItemsActivityModule),
                        Preconditions.checkNotNull(appComponent.prefsManager(), "Cannot return null from a non-@Nullable component method"),
                        Preconditions.checkNotNull(appComponent.apiManager(), "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * Prefs is set before the presenter is built, so a null apiManager during the build throws
     * with prefs already injected. prefsManager() is called twice per injection, once here and
     * once for the presenter.
     */
    private CompareItemsActivity injectCompareItemsActivity(CompareItemsActivity instance) {
        CompareItemsActivity_MembersInjector.injectPrefsManager(instance, Preconditions.checkNotNull(appComponent.prefsManager(), "Cannot return null from a non-@Nullable component method"));
        CompareItemsActivity_MembersInjector.injectSetPresenter(instance, getCompareItemsActivityPresenter());
        return instance;
    }

    /**
     * Setters reject null immediately and return this for chaining.
     */
    public static final class Builder {
        private CompareItemsActivityModule compareItemsActivityModule;

        private AppComponent appComponent;

        private Builder() {
        }

        public Builder compareItemsActivityModule(CompareItemsActivityModule compareItemsActivityModule) {
            this.compareItemsActivityModule = Preconditions.checkNotNull(compareItemsActivityModule);
            return this;
        }

        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        /**
         * The module is checked before the parent, so if both are unset the module is the one
         * named in the exception.
         */
        public CompareItemsActivityComponent build() {
            Preconditions.checkBuilderRequirement(compareItemsActivityModule, CompareItemsActivityModule.class);
            Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
            return new DaggerCompareItemsActivityComponent(compareItemsActivityModule, appComponent);
        }
    }
}
