/*
 * Supplies a CatalogActivityPresenter. get() reads the CatalogActivityView and ApiManager
 * providers and hands their values, with CatalogActivityModule, to the static
 * providePresenter$app_prodRelease. That method calls the module and rejects a null result.
 */
package com.lorvovo.jh.di.module;

import com.lorvovo.jh.api.ApiManager;
import com.lorvovo.jh.di.presenter.CatalogActivityPresenter;
import com.lorvovo.jh.di.view.CatalogActivityView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Factory for the catalog presenter, built from the activity view and an ApiManager.
 */
public final class CatalogActivityModule_ProvidePresenter$app_prodReleaseFactory implements Factory<CatalogActivityPresenter> {
    /**
     * Module whose providePresenter$app_prodRelease builds the catalog presenter; a null module
     * fails only when get() runs.
     */
    private final CatalogActivityModule module;
    private final Provider<CatalogActivityView> viewProvider;
    private final Provider<ApiManager> apiManagerProvider;

    public CatalogActivityModule_ProvidePresenter$app_prodReleaseFactory(CatalogActivityModule module, Provider<CatalogActivityView> viewProvider, Provider<ApiManager> apiManagerProvider) {
        this.module = module;
        this.viewProvider = viewProvider;
        this.apiManagerProvider = apiManagerProvider;
    }

    @Override
    public CatalogActivityPresenter get() {
        // Each provider is read on every get(), in argument order; no instance is kept between
        // calls.
        return providePresenter$app_prodRelease(module, viewProvider.get(), apiManagerProvider.get());
    }

    public static CatalogActivityModule_ProvidePresenter$app_prodReleaseFactory create(CatalogActivityModule module, Provider<CatalogActivityView> viewProvider, Provider<ApiManager> apiManagerProvider) {
        return new CatalogActivityModule_ProvidePresenter$app_prodReleaseFactory(module, viewProvider, apiManagerProvider);
    }

    /**
     * Usable without a factory instance when the view and ApiManager are already at hand; a null
     * presenter from the module raises NullPointerException with the quoted message.
     */
    public static CatalogActivityPresenter providePresenter$app_prodRelease(CatalogActivityModule instance, CatalogActivityView view, ApiManager apiManager) {
        return Preconditions.checkNotNull(instance.providePresenter$app_prodRelease(view, apiManager), "Cannot return null from a non-@Nullable @Provides method");
    }
}
