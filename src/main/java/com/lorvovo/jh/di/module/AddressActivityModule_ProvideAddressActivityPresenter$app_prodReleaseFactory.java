/*
 * Produces an IAddressActivityPresenter by collecting four dependencies from providers and passing
 * them to AddressActivityModule. get() reads the view, ApiManager, RealmManager and
 * AwesomeValidation providers, then delegates to the static
 * provideAddressActivityPresenter$app_prodRelease, which calls the module and refuses a null
 * presenter. The factory holds only the module and provider references set once in the
 * constructor, so it can be called repeatedly. Whether each call yields a new presenter depends on
 * the module's method.
 */
package com.lorvovo.jh.di.module;

import com.basgeekball.awesomevalidation.AwesomeValidation;
import com.lorvovo.jh.api.ApiManager;
import com.lorvovo.jh.di.presenter.IAddressActivityPresenter;
import com.lorvovo.jh.di.view.AddressActivityView;
import com.lorvovo.jh.realm.RealmManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Factory for the address presenter, built from the view, the API and Realm managers and a
 * validator.
 */
public final class AddressActivityModule_ProvideAddressActivityPresenter$app_prodReleaseFactory implements Factory<IAddressActivityPresenter> {
    private final AddressActivityModule module;
    private final Provider<AddressActivityView> viewProvider;
    private final Provider<ApiManager> apiManagerProvider;
    private final Provider<RealmManager> realmManagerProvider;
    /**
     * Read last in get(), so if it throws, the other three providers have already been read.
     */
    private final Provider<AwesomeValidation> mAwesomeValidationProvider;

    /**
     * Stores the five references as given, with no null checks and no provider reads; nothing is
     * resolved until get().
     */
    public AddressActivityModule_ProvideAddressActivityPresenter$app_prodReleaseFactory(AddressActivityModule module, Provider<AddressActivityView> viewProvider, Provider<ApiManager> apiManagerProvider, Provider<RealmManager> realmManagerProvider, Provider<AwesomeValidation> mAwesomeValidationProvider) {
        this.module = module;
        this.viewProvider = viewProvider;
        this.apiManagerProvider = apiManagerProvider;
        this.realmManagerProvider = realmManagerProvider;
        this.mAwesomeValidationProvider = mAwesomeValidationProvider;
    }

    @Override
    public IAddressActivityPresenter get() {
        // Each provider is read on every get(), in argument order; no instance is kept between
        // calls.
        return provideAddressActivityPresenter$app_prodRelease(module, viewProvider.get(), apiManagerProvider.get(), realmManagerProvider.get(), mAwesomeValidationProvider.get());
    }

    /**
     * Equivalent to the constructor; exists so callers can wire the factory without naming the
     * constructor.
     */
    public static AddressActivityModule_ProvideAddressActivityPresenter$app_prodReleaseFactory create(AddressActivityModule module, Provider<AddressActivityView> viewProvider, Provider<ApiManager> apiManagerProvider, Provider<RealmManager> realmManagerProvider, Provider<AwesomeValidation> mAwesomeValidationProvider) {
        return new AddressActivityModule_ProvideAddressActivityPresenter$app_prodReleaseFactory(module, viewProvider, apiManagerProvider, realmManagerProvider, mAwesomeValidationProvider);
    }

    /**
     * Arguments reach the module in the order view, ApiManager, RealmManager, AwesomeValidation. A
     * null presenter from the module raises NullPointerException with the quoted message, so
     * callers never receive null.
     */
    public static IAddressActivityPresenter provideAddressActivityPresenter$app_prodRelease(AddressActivityModule instance, AddressActivityView view, ApiManager apiManager, RealmManager realmManager, AwesomeValidation mAwesomeValidation) {
        return Preconditions.checkNotNull(instance.provideAddressActivityPresenter$app_prodRelease(view, apiManager, realmManager, mAwesomeValidation), "Cannot return null from a non-@Nullable @Provides method");
    }
}
