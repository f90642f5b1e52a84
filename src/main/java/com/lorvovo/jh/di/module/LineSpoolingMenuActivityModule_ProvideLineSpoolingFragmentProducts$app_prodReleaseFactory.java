/*
 * Builds the line spooling products presenter, typed as ILineSpoolingFragmentProductsPresenter.
 * Each get() resolves a LineSpoolingMenuActivityView and an ApiManager and passes them to
 * LineSpoolingMenuActivityModule. The constructor and create() only hold the providers, and the
 * static provide method makes the module call and rejects null. The view type it takes declares a
 * getter and setter for this same presenter type.
 */
package com.lorvovo.jh.di.module;

import com.lorvovo.jh.api.ApiManager;
import com.lorvovo.jh.di.presenter.ILineSpoolingFragmentProductsPresenter;
import com.lorvovo.jh.di.view.LineSpoolingMenuActivityView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Factory for the line spooling products presenter that the activity receives through its setter.
 */
public final class LineSpoolingMenuActivityModule_ProvideLineSpoolingFragmentProducts$app_prodReleaseFactory implements Factory<ILineSpoolingFragmentProductsPresenter> {
    private final LineSpoolingMenuActivityModule module;
    /**
     * View provider, resolved first in get(); its value becomes the module's first argument.
     */
    private final Provider<LineSpoolingMenuActivityView> viewProvider;
    private final Provider<ApiManager> apiManagerProvider;

    /**
     * Stores the providers without calling them, so no view or ApiManager is built when the
     * factory is made.
     */
    public LineSpoolingMenuActivityModule_ProvideLineSpoolingFragmentProducts$app_prodReleaseFactory(LineSpoolingMenuActivityModule module, Provider<LineSpoolingMenuActivityView> viewProvider, Provider<ApiManager> apiManagerProvider) {
        this.module = module;
        this.viewProvider = viewProvider;
        this.apiManagerProvider = apiManagerProvider;
    }

    @Override
    public ILineSpoolingFragmentProductsPresenter get() {
        // Each provider is read on every get(), in argument order; no instance is kept between
        // calls.
        return provideLineSpoolingFragmentProducts$app_prodRelease(module, viewProvider.get(), apiManagerProvider.get());
    }

    public static LineSpoolingMenuActivityModule_ProvideLineSpoolingFragmentProducts$app_prodReleaseFactory create(LineSpoolingMenuActivityModule module, Provider<LineSpoolingMenuActivityView> viewProvider, Provider<ApiManager> apiManagerProvider) {
        return new LineSpoolingMenuActivityModule_ProvideLineSpoolingFragmentProducts$app_prodReleaseFactory(module, viewProvider, apiManagerProvider);
    }

    public static ILineSpoolingFragmentProductsPresenter provideLineSpoolingFragmentProducts$app_prodRelease(LineSpoolingMenuActivityModule instance, LineSpoolingMenuActivityView view, ApiManager apiManager) {
        // A null presenter from the module is rejected with a NullPointerException carrying this
        // message.
        return Preconditions.checkNotNull(instance.provideLineSpoolingFragmentProducts$app_prodRelease(view, apiManager), "Cannot return null from a non-@Nullable @Provides method");
    }
}
