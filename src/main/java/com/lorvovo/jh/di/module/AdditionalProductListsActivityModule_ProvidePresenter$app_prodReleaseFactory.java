/*
 * Supplies an AdditionalProductListsActivityPresenter on demand. get() reads the view and the
 * ApiManager from their providers and passes them, with the module, to the static
 * providePresenter$app_prodRelease. That static method calls the module's own provider method and
 * rejects a null result. The constructor and create only store the three references.
 */
package com.lorvovo.jh.di.module;

import com.lorvovo.jh.api.ApiManager;
import com.lorvovo.jh.di.presenter.AdditionalProductListsActivityPresenter;
import com.lorvovo.jh.di.view.AdditionalProductListsActivityView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Factory for the additional product lists presenter, built from the activity view and an
 * ApiManager.
 */
public final class AdditionalProductListsActivityModule_ProvidePresenter$app_prodReleaseFactory implements Factory<AdditionalProductListsActivityPresenter> {
    /**
     * Module whose providePresenter$app_prodRelease does the construction; it is not null-checked
     * here, so a null module fails only at the first get().
     */
    private final AdditionalProductListsActivityModule module;
    private final Provider<AdditionalProductListsActivityView> viewProvider;
    private final Provider<ApiManager> apiManagerProvider;

    public AdditionalProductListsActivityModule_ProvidePresenter$app_prodReleaseFactory(AdditionalProductListsActivityModule module, Provider<AdditionalProductListsActivityView> viewProvider, Provider<ApiManager> apiManagerProvider) {
        this.module = module;
        this.viewProvider = viewProvider;
        this.apiManagerProvider = apiManagerProvider;
    }

    @Override
    public AdditionalProductListsActivityPresenter get() {
        // Each provider is read on every get(), in argument order; no instance is kept between
        // calls.
        return providePresenter$app_prodRelease(module, viewProvider.get(), apiManagerProvider.get());
    }

    public static AdditionalProductListsActivityModule_ProvidePresenter$app_prodReleaseFactory create(AdditionalProductListsActivityModule module, Provider<AdditionalProductListsActivityView> viewProvider, Provider<ApiManager> apiManagerProvider) {
        return new AdditionalProductListsActivityModule_ProvidePresenter$app_prodReleaseFactory(module, viewProvider, apiManagerProvider);
    }

    /**
     * Static so a caller that already holds the view and ApiManager can build the presenter
     * without a factory instance; a null return from the module throws NullPointerException
     * carrying the quoted message.
     */
    public static AdditionalProductListsActivityPresenter providePresenter$app_prodRelease(AdditionalProductListsActivityModule instance, AdditionalProductListsActivityView view, ApiManager apiManager) {
        return Preconditions.checkNotNull(instance.providePresenter$app_prodRelease(view, apiManager), "Cannot return null from a non-@Nullable @Provides method");
    }
}
