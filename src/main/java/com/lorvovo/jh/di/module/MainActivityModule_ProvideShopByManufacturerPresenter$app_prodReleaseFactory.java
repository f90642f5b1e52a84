/*
 * Supplies Dagger with a ShopByManufacturerPresenter that MainActivityModule builds from a
 * BaseActivity and an ApiManager. get() resolves both providers, then the static helper calls the
 * module and throws a NullPointerException if the module returns null.
 */
package com.lorvovo.jh.di.module;

import com.lorvovo.jh.activity.BaseActivity;
import com.lorvovo.jh.api.ApiManager;
import com.lorvovo.jh.di.presenter.ShopByManufacturerPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MainActivityModule_ProvideShopByManufacturerPresenter$app_prodReleaseFactory implements Factory<ShopByManufacturerPresenter> {
    /**
     * Module holding the provides method. It is fixed at construction and shared by all get()
     * calls.
     */
    private final MainActivityModule module;
    private final Provider<BaseActivity> viewProvider;
    private final Provider<ApiManager> apiManagerProvider;

    public MainActivityModule_ProvideShopByManufacturerPresenter$app_prodReleaseFactory(MainActivityModule module, Provider<BaseActivity> viewProvider, Provider<ApiManager> apiManagerProvider) {
        this.module = module;
        this.viewProvider = viewProvider;
        this.apiManagerProvider = apiManagerProvider;
    }

    @Override
    public ShopByManufacturerPresenter get() {
        // Each call pulls a fresh value from both providers and keeps nothing. Any single-instance
        // behaviour must therefore come from the providers or the caller.
        return provideShopByManufacturerPresenter$app_prodRelease(module, viewProvider.get(), apiManagerProvider.get());
    }

    public static MainActivityModule_ProvideShopByManufacturerPresenter$app_prodReleaseFactory create(MainActivityModule module, Provider<BaseActivity> viewProvider, Provider<ApiManager> apiManagerProvider) {
        return new MainActivityModule_ProvideShopByManufacturerPresenter$app_prodReleaseFactory(module, viewProvider, apiManagerProvider);
    }

    public static ShopByManufacturerPresenter provideShopByManufacturerPresenter$app_prodRelease(MainActivityModule instance, BaseActivity view, ApiManager apiManager) {
        // The module method is not marked @Nullable, so a null return is treated as an error and
        // reported with this message.
        return Preconditions.checkNotNull(instance.provideShopByManufacturerPresenter$app_prodRelease(view, apiManager), "Cannot return null from a non-@Nullable @Provides method");
    }
}
