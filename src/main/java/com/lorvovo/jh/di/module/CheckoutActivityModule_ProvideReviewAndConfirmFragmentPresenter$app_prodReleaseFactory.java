/*
 * Produces the IReviewAndConfirmFragmentPresenter for checkout. get() reads the
 * CheckoutActivityView, PrefsManager, ApiManager and RealmManager providers and passes their
 * values, with CheckoutActivityModule, to the static
 * provideReviewAndConfirmFragmentPresenter$app_prodRelease. That method calls the module and
 * throws if it returns null. The constructor and create just keep the five references, so
 * dependencies are resolved at get() time.
 */
package com.lorvovo.jh.di.module;

import com.lorvovo.jh.api.ApiManager;
import com.lorvovo.jh.di.presenter.IReviewAndConfirmFragmentPresenter;
import com.lorvovo.jh.di.presenter.PrefsManager;
import com.lorvovo.jh.di.view.CheckoutActivityView;
import com.lorvovo.jh.realm.RealmManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Factory for the review-and-confirm presenter; unlike the other checkout steps it takes no
 * validator.
 */
public final class CheckoutActivityModule_ProvideReviewAndConfirmFragmentPresenter$app_prodReleaseFactory implements Factory<IReviewAndConfirmFragmentPresenter> {
    /**
     * Module whose provideReviewAndConfirmFragmentPresenter$app_prodRelease builds the presenter;
     * not null-checked when stored.
     */
    private final CheckoutActivityModule module;
    private final Provider<CheckoutActivityView> viewProvider;
    /**
     * PrefsManager provider, read second in get(), after the view.
     */
    private final Provider<PrefsManager> prefsManagerProvider;
    private final Provider<ApiManager> apiManagerProvider;
    /**
     * RealmManager provider, read last in get().
     */
    private final Provider<RealmManager> realmManagerProvider;

    /**
     * Stores the five references as given; nothing is resolved here.
     */
    public CheckoutActivityModule_ProvideReviewAndConfirmFragmentPresenter$app_prodReleaseFactory(CheckoutActivityModule module, Provider<CheckoutActivityView> viewProvider, Provider<PrefsManager> prefsManagerProvider, Provider<ApiManager> apiManagerProvider, Provider<RealmManager> realmManagerProvider) {
        this.module = module;
        this.viewProvider = viewProvider;
        this.prefsManagerProvider = prefsManagerProvider;
        this.apiManagerProvider = apiManagerProvider;
        this.realmManagerProvider = realmManagerProvider;
    }

    @Override
    public IReviewAndConfirmFragmentPresenter get() {
        // Each provider is read on every get(), in argument order; no instance is kept between
        // calls.
        return provideReviewAndConfirmFragmentPresenter$app_prodRelease(module, viewProvider.get(), prefsManagerProvider.get(), apiManagerProvider.get(), realmManagerProvider.get());
    }

    /**
     * Equivalent to the constructor; the providers are stored positionally, so argument order must
     * match.
     */
    public static CheckoutActivityModule_ProvideReviewAndConfirmFragmentPresenter$app_prodReleaseFactory create(CheckoutActivityModule module, Provider<CheckoutActivityView> viewProvider, Provider<PrefsManager> prefsManagerProvider, Provider<ApiManager> apiManagerProvider, Provider<RealmManager> realmManagerProvider) {
        return new CheckoutActivityModule_ProvideReviewAndConfirmFragmentPresenter$app_prodReleaseFactory(module, viewProvider, prefsManagerProvider, apiManagerProvider, realmManagerProvider);
    }

    /**
     * Arguments go to the module as view, PrefsManager, ApiManager, RealmManager. A null result
     * raises NullPointerException with the quoted message instead of being returned.
     */
    public static IReviewAndConfirmFragmentPresenter provideReviewAndConfirmFragmentPresenter$app_prodRelease(CheckoutActivityModule instance, CheckoutActivityView view, PrefsManager prefsManager, ApiManager apiManager, RealmManager realmManager) {
        return Preconditions.checkNotNull(instance.provideReviewAndConfirmFragmentPresenter$app_prodRelease(view, prefsManager, apiManager, realmManager), "Cannot return null from a non-@Nullable @Provides method");
    }
}
