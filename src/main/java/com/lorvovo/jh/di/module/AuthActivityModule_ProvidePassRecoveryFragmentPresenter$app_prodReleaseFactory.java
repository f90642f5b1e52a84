/*
 * Creates the password recovery presenter for the auth flow. get() reads the AuthActivityView,
 * ApiManager and AwesomeValidation providers and passes them, with AuthActivityModule, to the
 * static providePassRecoveryFragmentPresenter$app_prodRelease. That method calls the module and
 * throws if it returns null. The constructor and create only keep references, so dependencies are
 * resolved lazily and afresh on each get().
 */
package com.lorvovo.jh.di.module;

import com.basgeekball.awesomevalidation.AwesomeValidation;
import com.lorvovo.jh.api.ApiManager;
import com.lorvovo.jh.di.presenter.PassRecoveryFragmentPresenter;
import com.lorvovo.jh.di.view.AuthActivityView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Factory for the password recovery presenter, built from the view, an ApiManager and a validator.
 */
public final class AuthActivityModule_ProvidePassRecoveryFragmentPresenter$app_prodReleaseFactory implements Factory<PassRecoveryFragmentPresenter> {
    /**
     * Module that performs the construction; stored as given with no null check.
     */
    private final AuthActivityModule module;
    private final Provider<AuthActivityView> viewProvider;
    private final Provider<ApiManager> apiManagerProvider;
    /**
     * Validator provider passed through to the presenter; read last in get().
     */
    private final Provider<AwesomeValidation> awesomeValidationProvider;

    public AuthActivityModule_ProvidePassRecoveryFragmentPresenter$app_prodReleaseFactory(AuthActivityModule module, Provider<AuthActivityView> viewProvider, Provider<ApiManager> apiManagerProvider, Provider<AwesomeValidation> awesomeValidationProvider) {
        this.module = module;
        this.viewProvider = viewProvider;
        this.apiManagerProvider = apiManagerProvider;
        this.awesomeValidationProvider = awesomeValidationProvider;
    }

    @Override
    public PassRecoveryFragmentPresenter get() {
        // Each provider is read on every get(), in argument order; no instance is kept between
        // calls.
        return providePassRecoveryFragmentPresenter$app_prodRelease(module, viewProvider.get(), apiManagerProvider.get(), awesomeValidationProvider.get());
    }

    /**
     * Same as the constructor; the four arguments are stored without resolving any provider.
     */
    public static AuthActivityModule_ProvidePassRecoveryFragmentPresenter$app_prodReleaseFactory create(AuthActivityModule module, Provider<AuthActivityView> viewProvider, Provider<ApiManager> apiManagerProvider, Provider<AwesomeValidation> awesomeValidationProvider) {
        return new AuthActivityModule_ProvidePassRecoveryFragmentPresenter$app_prodReleaseFactory(module, viewProvider, apiManagerProvider, awesomeValidationProvider);
    }

    /**
     * The module gets view, ApiManager and AwesomeValidation in that order. A null result throws
     * NullPointerException with the quoted message instead of reaching the caller.
     */
    public static PassRecoveryFragmentPresenter providePassRecoveryFragmentPresenter$app_prodRelease(AuthActivityModule instance, AuthActivityView view, ApiManager apiManager, AwesomeValidation awesomeValidation) {
        return Preconditions.checkNotNull(instance.providePassRecoveryFragmentPresenter$app_prodRelease(view, apiManager, awesomeValidation), "Cannot return null from a non-@Nullable @Provides method");
    }
}
