/*
 * Builds the help page presenter by resolving a view and an ApiManager on each get() and passing
 * them to HelpAndContactModule. The constructor and create() only store the providers. The static
 * provide method makes the module call and applies the null check, so direct calls with ready
 * objects act like get().
 */
package com.lorvovo.jh.di.module;

import com.lorvovo.jh.api.ApiManager;
import com.lorvovo.jh.di.presenter.HelpActivityPresenter;
import com.lorvovo.jh.di.view.HelpActivityView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Factory for the help page presenter, built from the activity view and an ApiManager.
 */
public final class HelpAndContactModule_ProvidePresenter$app_prodReleaseFactory implements Factory<HelpActivityPresenter> {
    private final HelpAndContactModule module;
    private final Provider<HelpActivityView> viewProvider;
    private final Provider<ApiManager> apiManagerProvider;

    /**
     * Holds the providers uncalled, so a failure to build either dependency shows up only on the
     * first get().
     */
    public HelpAndContactModule_ProvidePresenter$app_prodReleaseFactory(HelpAndContactModule module, Provider<HelpActivityView> viewProvider, Provider<ApiManager> apiManagerProvider) {
        this.module = module;
        this.viewProvider = viewProvider;
        this.apiManagerProvider = apiManagerProvider;
    }

    @Override
    public HelpActivityPresenter get() {
        // Each provider is read on every get(), in argument order; no instance is kept between
        // calls.
        return providePresenter$app_prodRelease(module, viewProvider.get(), apiManagerProvider.get());
    }

    public static HelpAndContactModule_ProvidePresenter$app_prodReleaseFactory create(HelpAndContactModule module, Provider<HelpActivityView> viewProvider, Provider<ApiManager> apiManagerProvider) {
        // Same argument order as the constructor.
        return new HelpAndContactModule_ProvidePresenter$app_prodReleaseFactory(module, viewProvider, apiManagerProvider);
    }

    public static HelpActivityPresenter providePresenter$app_prodRelease(HelpAndContactModule instance, HelpActivityView view, ApiManager apiManager) {
        // A null presenter from the module is rejected here with a NullPointerException carrying
        // this message.
        return Preconditions.checkNotNull(instance.providePresenter$app_prodRelease(view, apiManager), "Cannot return null from a non-@Nullable @Provides method");
    }
}
