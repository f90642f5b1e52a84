/*
 * Assembles the AuthFragmentPresenter from six dependencies: the AuthActivityView, PrefsManager,
 * ApiManager, FBManager, RealmManager and AwesomeValidation. get() pulls each from its provider
 * and forwards them, with AuthActivityModule, to the static
 * provideAuthFragmentPresenter$app_prodRelease. That method calls the module and throws if it
 * returns null. The constructor and create only store the seven references, so a missing provider
 * surfaces as a NullPointerException at get() time rather than when the factory is built.
 */
package com.lorvovo.jh.di.module;

import com.basgeekball.awesomevalidation.AwesomeValidation;
import com.lorvovo.jh.api.ApiManager;
import com.lorvovo.jh.di.presenter.AuthFragmentPresenter;
import com.lorvovo.jh.di.presenter.FBManager;
import com.lorvovo.jh.di.presenter.PrefsManager;
import com.lorvovo.jh.di.view.AuthActivityView;
import com.lorvovo.jh.realm.RealmManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Factory for the sign-in presenter. It takes every manager the sign-in and Facebook flows use,
 * plus a validator.
 */
public final class AuthActivityModule_ProvideAuthFragmentPresenter$app_prodReleaseFactory implements Factory<AuthFragmentPresenter> {
    /**
     * Module whose provideAuthFragmentPresenter$app_prodRelease builds the presenter from the six
     * values get() collects.
     */
    private final AuthActivityModule module;
    private final Provider<AuthActivityView> viewProvider;
    private final Provider<PrefsManager> prefsManagerProvider;
    private final Provider<ApiManager> apiManagerProvider;
    /**
     * FBManager provider; among the auth presenter factories here, only this one takes it.
     */
    private final Provider<FBManager> fbManagerProvider;
    private final Provider<RealmManager> realmManagerProvider;
    private final Provider<AwesomeValidation> awesomeValidationProvider;

    /**
     * Stores all seven references as given; no provider is read until get().
     */
    public AuthActivityModule_ProvideAuthFragmentPresenter$app_prodReleaseFactory(AuthActivityModule module, Provider<AuthActivityView> viewProvider, Provider<PrefsManager> prefsManagerProvider, Provider<ApiManager> apiManagerProvider, Provider<FBManager> fbManagerProvider, Provider<RealmManager> realmManagerProvider, Provider<AwesomeValidation> awesomeValidationProvider) {
        this.module = module;
        this.viewProvider = viewProvider;
        this.prefsManagerProvider = prefsManagerProvider;
        this.apiManagerProvider = apiManagerProvider;
        this.fbManagerProvider = fbManagerProvider;
        this.realmManagerProvider = realmManagerProvider;
        this.awesomeValidationProvider = awesomeValidationProvider;
    }

    @Override
    public AuthFragmentPresenter get() {
        // Each provider is read on every get(), in argument order; no instance is kept between
        // calls.
        return provideAuthFragmentPresenter$app_prodRelease(module, viewProvider.get(), prefsManagerProvider.get(), apiManagerProvider.get(), fbManagerProvider.get(), realmManagerProvider.get(), awesomeValidationProvider.get());
    }

    /**
     * Equivalent to the constructor; argument order must match it, since the providers are stored
     * positionally.
     */
    public static AuthActivityModule_ProvideAuthFragmentPresenter$app_prodReleaseFactory create(AuthActivityModule module, Provider<AuthActivityView> viewProvider, Provider<PrefsManager> prefsManagerProvider, Provider<ApiManager> apiManagerProvider, Provider<FBManager> fbManagerProvider, Provider<RealmManager> realmManagerProvider, Provider<AwesomeValidation> awesomeValidationProvider) {
        return new AuthActivityModule_ProvideAuthFragmentPresenter$app_prodReleaseFactory(module, viewProvider, prefsManagerProvider, apiManagerProvider, fbManagerProvider, realmManagerProvider, awesomeValidationProvider);
    }

    /**
     * Arguments go to the module in the order view, PrefsManager, ApiManager, FBManager,
     * RealmManager, AwesomeValidation. A null presenter is rejected with NullPointerException and
     * the quoted message.
     */
    public static AuthFragmentPresenter provideAuthFragmentPresenter$app_prodRelease(AuthActivityModule instance, AuthActivityView view, PrefsManager prefsManager, ApiManager apiManager, FBManager fbManager, RealmManager realmManager, AwesomeValidation awesomeValidation) {
        return Preconditions.checkNotNull(instance.provideAuthFragmentPresenter$app_prodRelease(view, prefsManager, apiManager, fbManager, realmManager, awesomeValidation), "Cannot return null from a non-@Nullable @Provides method");
    }
}
