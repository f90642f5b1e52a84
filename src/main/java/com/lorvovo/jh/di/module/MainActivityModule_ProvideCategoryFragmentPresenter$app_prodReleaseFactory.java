/*
 * Supplies Dagger with an OldCategoryFragmentPresenter that MainActivityModule builds from a
 * BaseActivity and an ApiManager. get() resolves both providers on each call and routes them
 * through the static helper. The helper calls the module and throws a NullPointerException on a
 * null result.
 */
package com.lorvovo.jh.di.module;

import com.lorvovo.jh.activity.BaseActivity;
import com.lorvovo.jh.api.ApiManager;
import com.lorvovo.jh.ui.old.OldCategoryFragmentPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MainActivityModule_ProvideCategoryFragmentPresenter$app_prodReleaseFactory implements Factory<OldCategoryFragmentPresenter> {
    private final MainActivityModule module;
    /**
     * Supplies the BaseActivity that is passed to the module as the presenter's view.
     */
    private final Provider<BaseActivity> viewProvider;
    private final Provider<ApiManager> apiManagerProvider;

    public MainActivityModule_ProvideCategoryFragmentPresenter$app_prodReleaseFactory(MainActivityModule module, Provider<BaseActivity> viewProvider, Provider<ApiManager> apiManagerProvider) {
        this.module = module;
        this.viewProvider = viewProvider;
        this.apiManagerProvider = apiManagerProvider;
    }

    @Override
    public OldCategoryFragmentPresenter get() {
        // No instance is kept between calls, so repeated get() calls yield whatever the module
        // returns each time.
        return provideCategoryFragmentPresenter$app_prodRelease(module, viewProvider.get(), apiManagerProvider.get());
    }

    public static MainActivityModule_ProvideCategoryFragmentPresenter$app_prodReleaseFactory create(MainActivityModule module, Provider<BaseActivity> viewProvider, Provider<ApiManager> apiManagerProvider) {
        // Static shortcut for the constructor. It takes the same three arguments and performs no
        // checks of its own.
        return new MainActivityModule_ProvideCategoryFragmentPresenter$app_prodReleaseFactory(module, viewProvider, apiManagerProvider);
    }

    public static OldCategoryFragmentPresenter provideCategoryFragmentPresenter$app_prodRelease(MainActivityModule instance, BaseActivity view, ApiManager apiManager) {
        return Preconditions.checkNotNull(instance.provideCategoryFragmentPresenter$app_prodRelease(view, apiManager), "Cannot return null from a non-@Nullable @Provides method");
    }
}
