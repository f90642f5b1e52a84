/*
 * Builds the saved cards presenter, typed as ICreditCardActivityPresenter, from a view, an
 * ApiManager, an AwesomeValidation validator and a PrefsManager that CreditCardActivityModule
 * combines. The constructor and create() only store the providers. Each get() resolves all four
 * and hands them to the static provide method, which calls the module and rejects a null result.
 * Callers that already hold the four objects can call that static method directly and get the same
 * check.
 */
package com.lorvovo.jh.di.module;

import com.basgeekball.awesomevalidation.AwesomeValidation;
import com.lorvovo.jh.api.ApiManager;
import com.lorvovo.jh.di.presenter.ICreditCardActivityPresenter;
import com.lorvovo.jh.di.presenter.PrefsManager;
import com.lorvovo.jh.di.view.CreditCardActivityView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Factory for the saved cards presenter. Note the order view, api, validator, prefs, as in the
 * module.
 */
public final class CreditCardActivityModule_ProvideCreditCardActivityPresenter$app_prodReleaseFactory implements Factory<ICreditCardActivityPresenter> {
    private final CreditCardActivityModule module;
    private final Provider<CreditCardActivityView> viewProvider;
    private final Provider<ApiManager> apiManagerProvider;
    /**
     * Source of the validator passed third to the module; like the other providers, it is asked
     * again on every get().
     */
    private final Provider<AwesomeValidation> mAwesomeValidationProvider;
    private final Provider<PrefsManager> prefsManagerProvider;

    public CreditCardActivityModule_ProvideCreditCardActivityPresenter$app_prodReleaseFactory(CreditCardActivityModule module, Provider<CreditCardActivityView> viewProvider, Provider<ApiManager> apiManagerProvider, Provider<AwesomeValidation> mAwesomeValidationProvider, Provider<PrefsManager> prefsManagerProvider) {
        this.module = module;
        this.viewProvider = viewProvider;
        this.apiManagerProvider = apiManagerProvider;
        this.mAwesomeValidationProvider = mAwesomeValidationProvider;
        this.prefsManagerProvider = prefsManagerProvider;
    }

    @Override
    public ICreditCardActivityPresenter get() {
        // Each provider is read on every get(), in argument order; no instance is kept between
        // calls.
        return provideCreditCardActivityPresenter$app_prodRelease(module, viewProvider.get(), apiManagerProvider.get(), mAwesomeValidationProvider.get(), prefsManagerProvider.get());
    }

    /**
     * Takes its arguments in the constructor's order. Because the five parameter types all differ,
     * a misordered call fails to compile instead of swapping dependencies.
     */
    public static CreditCardActivityModule_ProvideCreditCardActivityPresenter$app_prodReleaseFactory create(CreditCardActivityModule module, Provider<CreditCardActivityView> viewProvider, Provider<ApiManager> apiManagerProvider, Provider<AwesomeValidation> mAwesomeValidationProvider, Provider<PrefsManager> prefsManagerProvider) {
        return new CreditCardActivityModule_ProvideCreditCardActivityPresenter$app_prodReleaseFactory(module, viewProvider, apiManagerProvider, mAwesomeValidationProvider, prefsManagerProvider);
    }

    public static ICreditCardActivityPresenter provideCreditCardActivityPresenter$app_prodRelease(CreditCardActivityModule instance, CreditCardActivityView view, ApiManager apiManager, AwesomeValidation mAwesomeValidation, PrefsManager prefsManager) {
        // Returns the module's presenter unchanged unless it is null, in which case checkNotNull
        // throws a NullPointerException with this message.
        return Preconditions.checkNotNull(instance.provideCreditCardActivityPresenter$app_prodRelease(view, apiManager, mAwesomeValidation, prefsManager), "Cannot return null from a non-@Nullable @Provides method");
    }
}
