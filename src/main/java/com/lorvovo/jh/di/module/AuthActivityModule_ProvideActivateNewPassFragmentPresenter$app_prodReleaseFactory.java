/*
 * Builds the presenter for the new-password step of the auth flow from the AuthActivityView, an
 * ApiManager and an AwesomeValidation instance. get() reads the three providers and passes their
 * values, with AuthActivityModule, to the static provide method. That method invokes the module
 * and throws on a null result. The constructor and create just keep the four references for later
 * get() calls.
 */
package com.lorvovo.jh.di.module;

import com.basgeekball.awesomevalidation.AwesomeValidation;
import com.lorvovo.jh.api.ApiManager;
import com.lorvovo.jh.di.presenter.ChangePassFragmentPresenter;
import com.lorvovo.jh.di.view.AuthActivityView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Factory named for the new-password step; it returns the ChangePassFragmentPresenter the module
 * builds.
 */
public final class AuthActivityModule_ProvideActivateNewPassFragmentPresenter$app_prodReleaseFactory implements Factory<ChangePassFragmentPresenter> {
    /**
     * Module whose provideActivateNewPassFragmentPresenter$app_prodRelease creates the presenter;
     * not null-checked when stored.
     */
    private final AuthActivityModule module;
    private final Provider<AuthActivityView> viewProvider;
    private final Provider<ApiManager> apiManagerProvider;
    /**
     * Validator provider, read on each get() like the view and ApiManager providers.
     */
    private final Provider<AwesomeValidation> awesomeValidationProvider;

    public AuthActivityModule_ProvideActivateNewPassFragmentPresenter$app_prodReleaseFactory(AuthActivityModule module, Provider<AuthActivityView> viewProvider, Provider<ApiManager> apiManagerProvider, Provider<AwesomeValidation> awesomeValidationProvider) {
        this.module = module;
        this.viewProvider = viewProvider;
        this.apiManagerProvider = apiManagerProvider;
        this.awesomeValidationProvider = awesomeValidationProvider;
    }

    @Override
    public ChangePassFragmentPresenter get() {
        // Each provider is read on every get(), in argument order; no instance is kept between
        // calls.
        return provideActivateNewPassFragmentPresenter$app_prodRelease(module, viewProvider.get(), apiManagerProvider.get(), awesomeValidationProvider.get());
    }

    /**
     * Same as calling the constructor with these four arguments; no dependency is resolved here.
     */
    public static AuthActivityModule_ProvideActivateNewPassFragmentPresenter$app_prodReleaseFactory create(AuthActivityModule module, Provider<AuthActivityView> viewProvider, Provider<ApiManager> apiManagerProvider, Provider<AwesomeValidation> awesomeValidationProvider) {
        return new AuthActivityModule_ProvideActivateNewPassFragmentPresenter$app_prodReleaseFactory(module, viewProvider, apiManagerProvider, awesomeValidationProvider);
    }

    /**
     * The module receives view, ApiManager and AwesomeValidation in that order. If it returns
     * null, checkNotNull throws NullPointerException with the quoted message; otherwise the
     * presenter is returned unchanged.
     */
    public static ChangePassFragmentPresenter provideActivateNewPassFragmentPresenter$app_prodRelease(AuthActivityModule instance, AuthActivityView view, ApiManager apiManager, AwesomeValidation awesomeValidation) {
        return Preconditions.checkNotNull(instance.provideActivateNewPassFragmentPresenter$app_prodRelease(view, apiManager, awesomeValidation), "Cannot return null from a non-@Nullable @Provides method");
    }
}
