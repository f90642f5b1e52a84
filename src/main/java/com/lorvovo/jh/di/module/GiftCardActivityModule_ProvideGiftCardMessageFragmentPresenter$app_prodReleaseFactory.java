/*
 * Builds the gift card message presenter by resolving a view, an ApiManager and an
 * AwesomeValidation validator on each get() and passing them to GiftCardActivityModule. The
 * constructor and create() only store the providers. The static provide method holds the module
 * call and its null check. Its three inputs and their order are the same as those of the amount
 * presenter's factory, yet each factory calls a different module method.
 */
package com.lorvovo.jh.di.module;

import com.basgeekball.awesomevalidation.AwesomeValidation;
import com.lorvovo.jh.api.ApiManager;
import com.lorvovo.jh.di.presenter.GiftCardMessageFragmentPresenter;
import com.lorvovo.jh.di.view.GiftCardActivityView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Factory for the gift card message presenter, built from the view, an ApiManager and a validator.
 */
public final class GiftCardActivityModule_ProvideGiftCardMessageFragmentPresenter$app_prodReleaseFactory implements Factory<GiftCardMessageFragmentPresenter> {
    private final GiftCardActivityModule module;
    private final Provider<GiftCardActivityView> viewProvider;
    private final Provider<ApiManager> apiManagerProvider;
    /**
     * Validator provider, resolved third and last in get().
     */
    private final Provider<AwesomeValidation> validationProvider;

    /**
     * No provider is called here, so a dependency that cannot be built surfaces on the first
     * get(), not when the factory is made.
     */
    public GiftCardActivityModule_ProvideGiftCardMessageFragmentPresenter$app_prodReleaseFactory(GiftCardActivityModule module, Provider<GiftCardActivityView> viewProvider, Provider<ApiManager> apiManagerProvider, Provider<AwesomeValidation> validationProvider) {
        this.module = module;
        this.viewProvider = viewProvider;
        this.apiManagerProvider = apiManagerProvider;
        this.validationProvider = validationProvider;
    }

    @Override
    public GiftCardMessageFragmentPresenter get() {
        // Each provider is read on every get(), in argument order; no instance is kept between
        // calls.
        return provideGiftCardMessageFragmentPresenter$app_prodRelease(module, viewProvider.get(), apiManagerProvider.get(), validationProvider.get());
    }

    public static GiftCardActivityModule_ProvideGiftCardMessageFragmentPresenter$app_prodReleaseFactory create(GiftCardActivityModule module, Provider<GiftCardActivityView> viewProvider, Provider<ApiManager> apiManagerProvider, Provider<AwesomeValidation> validationProvider) {
        return new GiftCardActivityModule_ProvideGiftCardMessageFragmentPresenter$app_prodReleaseFactory(module, viewProvider, apiManagerProvider, validationProvider);
    }

    public static GiftCardMessageFragmentPresenter provideGiftCardMessageFragmentPresenter$app_prodRelease(GiftCardActivityModule instance, GiftCardActivityView view, ApiManager apiManager, AwesomeValidation validation) {
        // A null message presenter from the module becomes a NullPointerException with this
        // message.
        return Preconditions.checkNotNull(instance.provideGiftCardMessageFragmentPresenter$app_prodRelease(view, apiManager, validation), "Cannot return null from a non-@Nullable @Provides method");
    }
}
