/*
 * Supplies an IPaymentFragmentPresenter for checkout from the CheckoutActivityView, PrefsManager,
 * ApiManager, RealmManager and AwesomeValidation. get() reads the five providers and forwards
 * their values, with CheckoutActivityModule, to the static
 * provideProfileFragmentPresenter$app_prodRelease. That method calls the module method of the same
 * name and rejects a null result. The constructor and create only keep references, so resolution
 * happens on each get().
 */
package com.lorvovo.jh.di.module;

import com.basgeekball.awesomevalidation.AwesomeValidation;
import com.lorvovo.jh.api.ApiManager;
import com.lorvovo.jh.di.presenter.IPaymentFragmentPresenter;
import com.lorvovo.jh.di.presenter.PrefsManager;
import com.lorvovo.jh.di.view.CheckoutActivityView;
import com.lorvovo.jh.realm.RealmManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Factory named for a profile step; it returns the payment presenter the module builds.
 */
public final class CheckoutActivityModule_ProvideProfileFragmentPresenter$app_prodReleaseFactory implements Factory<IPaymentFragmentPresenter> {
    /**
     * Module whose provideProfileFragmentPresenter$app_prodRelease returns the
     * IPaymentFragmentPresenter; stored as given.
     */
    private final CheckoutActivityModule module;
    private final Provider<CheckoutActivityView> viewProvider;
    /**
     * PrefsManager provider, read right after the view in get().
     */
    private final Provider<PrefsManager> prefsManagerProvider;
    private final Provider<ApiManager> apiManagerProvider;
    private final Provider<RealmManager> realmManagerProvider;
    /**
     * Validator provider, read last in get().
     */
    private final Provider<AwesomeValidation> awesomeValidationProvider;

    /**
     * Stores the six references; no provider is read or null-checked here.
     */
    public CheckoutActivityModule_ProvideProfileFragmentPresenter$app_prodReleaseFactory(CheckoutActivityModule module, Provider<CheckoutActivityView> viewProvider, Provider<PrefsManager> prefsManagerProvider, Provider<ApiManager> apiManagerProvider, Provider<RealmManager> realmManagerProvider, Provider<AwesomeValidation> awesomeValidationProvider) {
        this.module = module;
        this.viewProvider = viewProvider;
        this.prefsManagerProvider = prefsManagerProvider;
        this.apiManagerProvider = apiManagerProvider;
        this.realmManagerProvider = realmManagerProvider;
        this.awesomeValidationProvider = awesomeValidationProvider;
    }

    @Override
    public IPaymentFragmentPresenter get() {
        // Each provider is read on every get(), in argument order; no instance is kept between
        // calls.
        return provideProfileFragmentPresenter$app_prodRelease(module, viewProvider.get(), prefsManagerProvider.get(), apiManagerProvider.get(), realmManagerProvider.get(), awesomeValidationProvider.get());
    }

    /**
     * Same as the constructor; arguments are stored in the order given, so they must follow the
     * constructor's order.
     */
    public static CheckoutActivityModule_ProvideProfileFragmentPresenter$app_prodReleaseFactory create(CheckoutActivityModule module, Provider<CheckoutActivityView> viewProvider, Provider<PrefsManager> prefsManagerProvider, Provider<ApiManager> apiManagerProvider, Provider<RealmManager> realmManagerProvider, Provider<AwesomeValidation> awesomeValidationProvider) {
        return new CheckoutActivityModule_ProvideProfileFragmentPresenter$app_prodReleaseFactory(module, viewProvider, prefsManagerProvider, apiManagerProvider, realmManagerProvider, awesomeValidationProvider);
    }

    /**
     * The module receives view, PrefsManager, ApiManager, RealmManager and AwesomeValidation in
     * that order. A null presenter throws NullPointerException with the quoted message, so a
     * non-null IPaymentFragmentPresenter is the only other outcome.
     */
    public static IPaymentFragmentPresenter provideProfileFragmentPresenter$app_prodRelease(CheckoutActivityModule instance, CheckoutActivityView view, PrefsManager prefsManager, ApiManager apiManager, RealmManager realmManager, AwesomeValidation awesomeValidation) {
        return Preconditions.checkNotNull(instance.provideProfileFragmentPresenter$app_prodRelease(view, prefsManager, apiManager, realmManager, awesomeValidation), "Cannot return null from a non-@Nullable @Provides method");
    }
}
