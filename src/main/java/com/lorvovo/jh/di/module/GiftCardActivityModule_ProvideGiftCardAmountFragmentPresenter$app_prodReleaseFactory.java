/*
 * Builds the gift card amount presenter from a view, an ApiManager and an AwesomeValidation
 * validator, which GiftCardActivityModule combines. The constructor and create() just store the
 * providers. Each get() resolves all three in order and passes them through the static provide
 * method, where the null check sits. Its inputs match the message presenter's factory exactly,
 * while the page presenter's factory takes no validator.
 */
package com.lorvovo.jh.di.module;

import com.basgeekball.awesomevalidation.AwesomeValidation;
import com.lorvovo.jh.api.ApiManager;
import com.lorvovo.jh.di.presenter.GiftCardAmountFragmentPresenter;
import com.lorvovo.jh.di.view.GiftCardActivityView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Factory for the gift card amount presenter, which the activity itself also receives.
 */
public final class GiftCardActivityModule_ProvideGiftCardAmountFragmentPresenter$app_prodReleaseFactory implements Factory<GiftCardAmountFragmentPresenter> {
    private final GiftCardActivityModule module;
    private final Provider<GiftCardActivityView> viewProvider;
    private final Provider<ApiManager> apiManagerProvider;
    /**
     * Validator provider, resolved last in get() and passed as the module's third argument.
     */
    private final Provider<AwesomeValidation> validationProvider;

    /**
     * Stores the providers without calling them, so nothing is built until the first get().
     */
    public GiftCardActivityModule_ProvideGiftCardAmountFragmentPresenter$app_prodReleaseFactory(GiftCardActivityModule module, Provider<GiftCardActivityView> viewProvider, Provider<ApiManager> apiManagerProvider, Provider<AwesomeValidation> validationProvider) {
        this.module = module;
        this.viewProvider = viewProvider;
        this.apiManagerProvider = apiManagerProvider;
        this.validationProvider = validationProvider;
    }

    @Override
    public GiftCardAmountFragmentPresenter get() {
        // Each provider is read on every get(), in argument order; no instance is kept between
        // calls.
        return provideGiftCardAmountFragmentPresenter$app_prodRelease(module, viewProvider.get(), apiManagerProvider.get(), validationProvider.get());
    }

    public static GiftCardActivityModule_ProvideGiftCardAmountFragmentPresenter$app_prodReleaseFactory create(GiftCardActivityModule module, Provider<GiftCardActivityView> viewProvider, Provider<ApiManager> apiManagerProvider, Provider<AwesomeValidation> validationProvider) {
        return new GiftCardActivityModule_ProvideGiftCardAmountFragmentPresenter$app_prodReleaseFactory(module, viewProvider, apiManagerProvider, validationProvider);
    }

    public static GiftCardAmountFragmentPresenter provideGiftCardAmountFragmentPresenter$app_prodRelease(GiftCardActivityModule instance, GiftCardActivityView view, ApiManager apiManager, AwesomeValidation validation) {
        // A null result from the module ends in a NullPointerException with this message rather
        // than a null presenter.
        return Preconditions.checkNotNull(instance.provideGiftCardAmountFragmentPresenter$app_prodRelease(view, apiManager, validation), "Cannot return null from a non-@Nullable @Provides method");
    }
}
