/*
 * Builds the gift card page presenter from a view and an ApiManager, handed to
 * GiftCardActivityModule on each get(). The constructor and create() only keep the providers. The
 * static provide method makes the module call and applies the null check, so direct calls with
 * ready objects behave like get().
 */
package com.lorvovo.jh.di.module;

import com.lorvovo.jh.api.ApiManager;
import com.lorvovo.jh.di.presenter.GiftCardFragmentPresenter;
import com.lorvovo.jh.di.view.GiftCardActivityView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Factory for the gift card page presenter; it needs no validator.
 */
public final class GiftCardActivityModule_ProvideGiftCardFragmentPresenter$app_prodReleaseFactory implements Factory<GiftCardFragmentPresenter> {
    private final GiftCardActivityModule module;
    private final Provider<GiftCardActivityView> viewProvider;
    /**
     * ApiManager provider, resolved second in get() after the view provider.
     */
    private final Provider<ApiManager> apiManagerProvider;

    /**
     * Keeps the providers uncalled, so building the factory creates neither the view nor the
     * ApiManager.
     */
    public GiftCardActivityModule_ProvideGiftCardFragmentPresenter$app_prodReleaseFactory(GiftCardActivityModule module, Provider<GiftCardActivityView> viewProvider, Provider<ApiManager> apiManagerProvider) {
        this.module = module;
        this.viewProvider = viewProvider;
        this.apiManagerProvider = apiManagerProvider;
    }

    @Override
    public GiftCardFragmentPresenter get() {
        // Each provider is read on every get(), in argument order; no instance is kept between
        // calls.
        return provideGiftCardFragmentPresenter$app_prodRelease(module, viewProvider.get(), apiManagerProvider.get());
    }

    public static GiftCardActivityModule_ProvideGiftCardFragmentPresenter$app_prodReleaseFactory create(GiftCardActivityModule module, Provider<GiftCardActivityView> viewProvider, Provider<ApiManager> apiManagerProvider) {
        return new GiftCardActivityModule_ProvideGiftCardFragmentPresenter$app_prodReleaseFactory(module, viewProvider, apiManagerProvider);
    }

    public static GiftCardFragmentPresenter provideGiftCardFragmentPresenter$app_prodRelease(GiftCardActivityModule instance, GiftCardActivityView view, ApiManager apiManager) {
        // The module's presenter is returned unchanged, or checkNotNull throws a
        // NullPointerException with this message when it is null.
        return Preconditions.checkNotNull(instance.provideGiftCardFragmentPresenter$app_prodRelease(view, apiManager), "Cannot return null from a non-@Nullable @Provides method");
    }
}
