/*
 * Builds the catalog filter presenter by resolving a view and an ApiManager on each get() and
 * passing them to FilterActivityModule. The constructor and create() only store the providers. The
 * static provide method carries the null check, so it can also be called directly with a view and
 * manager already in hand.
 */
package com.lorvovo.jh.di.module;

import com.lorvovo.jh.api.ApiManager;
import com.lorvovo.jh.di.presenter.FilterActivityPresenter;
import com.lorvovo.jh.di.view.FilterActivityView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Factory for the catalog filter presenter, built from the activity view and an ApiManager.
 */
public final class FilterActivityModule_ProvidePresenter$app_prodReleaseFactory implements Factory<FilterActivityPresenter> {
    private final FilterActivityModule module;
    private final Provider<FilterActivityView> viewProvider;
    private final Provider<ApiManager> apiManagerProvider;

    /**
     * Holds the providers without calling them, so a failure to build the view or the ApiManager
     * appears only on the first get().
     */
    public FilterActivityModule_ProvidePresenter$app_prodReleaseFactory(FilterActivityModule module, Provider<FilterActivityView> viewProvider, Provider<ApiManager> apiManagerProvider) {
        this.module = module;
        this.viewProvider = viewProvider;
        this.apiManagerProvider = apiManagerProvider;
    }

    @Override
    public FilterActivityPresenter get() {
        // Each provider is read on every get(), in argument order; no instance is kept between
        // calls.
        return providePresenter$app_prodRelease(module, viewProvider.get(), apiManagerProvider.get());
    }

    public static FilterActivityModule_ProvidePresenter$app_prodReleaseFactory create(FilterActivityModule module, Provider<FilterActivityView> viewProvider, Provider<ApiManager> apiManagerProvider) {
        return new FilterActivityModule_ProvidePresenter$app_prodReleaseFactory(module, viewProvider, apiManagerProvider);
    }

    public static FilterActivityPresenter providePresenter$app_prodRelease(FilterActivityModule instance, FilterActivityView view, ApiManager apiManager) {
        // A null presenter from the module is rejected here with a NullPointerException carrying
        // this message.
        return Preconditions.checkNotNull(instance.providePresenter$app_prodRelease(view, apiManager), "Cannot return null from a non-@Nullable @Provides method");
    }
}
