/*
 * Builds the compare items presenter for Dagger. The constructor and create() only store the
 * module and three providers. Each get() resolves a view, a PrefsManager and an ApiManager and
 * passes them to CompareItemsActivityModule through the static providePresenter method. That
 * static method holds the null check, so calling it directly with ready objects behaves the same
 * as get().
 */
package com.lorvovo.jh.di.module;

import com.lorvovo.jh.api.ApiManager;
import com.lorvovo.jh.di.presenter.CompareItemsActivityPresenter;
import com.lorvovo.jh.di.presenter.PrefsManager;
import com.lorvovo.jh.di.view.CompareItemsActivityView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Factory for the compare items presenter, built from the view, PrefsManager and ApiManager.
 */
public final class CompareItemsActivityModule_ProvidePresenter$app_prodReleaseFactory implements Factory<CompareItemsActivityPresenter> {
    private final CompareItemsActivityModule module;
    /**
     * Providers are kept unresolved, so building this factory creates none of the three
     * dependencies; they are fetched only inside get().
     */
    private final Provider<CompareItemsActivityView> viewProvider;
    private final Provider<PrefsManager> prefsManagerProvider;
    private final Provider<ApiManager> apiManagerProvider;

    public CompareItemsActivityModule_ProvidePresenter$app_prodReleaseFactory(CompareItemsActivityModule module, Provider<CompareItemsActivityView> viewProvider, Provider<PrefsManager> prefsManagerProvider, Provider<ApiManager> apiManagerProvider) {
        this.module = module;
        this.viewProvider = viewProvider;
        this.prefsManagerProvider = prefsManagerProvider;
        this.apiManagerProvider = apiManagerProvider;
    }

    @Override
    public CompareItemsActivityPresenter get() {
        // Each provider is read on every get(), in argument order; no instance is kept between
        // calls.
        return providePresenter$app_prodRelease(module, viewProvider.get(), prefsManagerProvider.get(), apiManagerProvider.get());
    }

    /**
     * Static twin of the constructor, with the same argument order.
     */
    public static CompareItemsActivityModule_ProvidePresenter$app_prodReleaseFactory create(CompareItemsActivityModule module, Provider<CompareItemsActivityView> viewProvider, Provider<PrefsManager> prefsManagerProvider, Provider<ApiManager> apiManagerProvider) {
        return new CompareItemsActivityModule_ProvidePresenter$app_prodReleaseFactory(module, viewProvider, prefsManagerProvider, apiManagerProvider);
    }

    public static CompareItemsActivityPresenter providePresenter$app_prodRelease(CompareItemsActivityModule instance, CompareItemsActivityView view, PrefsManager prefsManager, ApiManager apiManager) {
        // A null result from the module stops here with a NullPointerException carrying this
        // message, before it reaches whoever requested the presenter.
        return Preconditions.checkNotNull(instance.providePresenter$app_prodRelease(view, prefsManager, apiManager), "Cannot return null from a non-@Nullable @Provides method");
    }
}
