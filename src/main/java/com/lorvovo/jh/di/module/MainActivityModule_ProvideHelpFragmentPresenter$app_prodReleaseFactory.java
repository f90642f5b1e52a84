/*
 * Supplies Dagger with a HelpFragmentPresenter that MainActivityModule makes from a BaseActivity
 * and an ApiManager. Each get() resolves both providers and delegates to the static helper. The
 * helper invokes the module and rejects a null presenter with a NullPointerException.
 */
package com.lorvovo.jh.di.module;

import com.lorvovo.jh.activity.BaseActivity;
import com.lorvovo.jh.api.ApiManager;
import com.lorvovo.jh.di.presenter.HelpFragmentPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MainActivityModule_ProvideHelpFragmentPresenter$app_prodReleaseFactory implements Factory<HelpFragmentPresenter> {
    private final MainActivityModule module;
    /**
     * Yields the BaseActivity that is handed to the module as the presenter's view argument.
     */
    private final Provider<BaseActivity> viewProvider;
    private final Provider<ApiManager> apiManagerProvider;

    public MainActivityModule_ProvideHelpFragmentPresenter$app_prodReleaseFactory(MainActivityModule module, Provider<BaseActivity> viewProvider, Provider<ApiManager> apiManagerProvider) {
        this.module = module;
        this.viewProvider = viewProvider;
        this.apiManagerProvider = apiManagerProvider;
    }

    @Override
    public HelpFragmentPresenter get() {
        // The activity is resolved before the ApiManager. Both are fetched afresh every time, with
        // no caching in this class.
        return provideHelpFragmentPresenter$app_prodRelease(module, viewProvider.get(), apiManagerProvider.get());
    }

    public static MainActivityModule_ProvideHelpFragmentPresenter$app_prodReleaseFactory create(MainActivityModule module, Provider<BaseActivity> viewProvider, Provider<ApiManager> apiManagerProvider) {
        return new MainActivityModule_ProvideHelpFragmentPresenter$app_prodReleaseFactory(module, viewProvider, apiManagerProvider);
    }

    public static HelpFragmentPresenter provideHelpFragmentPresenter$app_prodRelease(MainActivityModule instance, BaseActivity view, ApiManager apiManager) {
        // Callers that already hold the arguments can use this directly instead of going through
        // get(). The null check still applies.
        return Preconditions.checkNotNull(instance.provideHelpFragmentPresenter$app_prodRelease(view, apiManager), "Cannot return null from a non-@Nullable @Provides method");
    }
}
