/*
 * Supplies Dagger with an ILineSpoolingFragmentTypeOfLinePresenter from
 * LineSpoolingMenuActivityModule. On each get() it resolves the view and ApiManager providers and
 * passes both to the static helper. The helper invokes the module's provides method and checks its
 * result for null before returning it.
 */
package com.lorvovo.jh.di.module;

import com.lorvovo.jh.api.ApiManager;
import com.lorvovo.jh.di.presenter.ILineSpoolingFragmentTypeOfLinePresenter;
import com.lorvovo.jh.di.view.LineSpoolingMenuActivityView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LineSpoolingMenuActivityModule_ProvidePresenterTypeOfLine$app_prodReleaseFactory implements Factory<ILineSpoolingFragmentTypeOfLinePresenter> {
    /**
     * Module instance that owns the provides method. It is held unchanged for the factory's
     * lifetime.
     */
    private final LineSpoolingMenuActivityModule module;
    private final Provider<LineSpoolingMenuActivityView> viewProvider;
    private final Provider<ApiManager> apiManagerProvider;

    public LineSpoolingMenuActivityModule_ProvidePresenterTypeOfLine$app_prodReleaseFactory(LineSpoolingMenuActivityModule module, Provider<LineSpoolingMenuActivityView> viewProvider, Provider<ApiManager> apiManagerProvider) {
        this.module = module;
        this.viewProvider = viewProvider;
        this.apiManagerProvider = apiManagerProvider;
    }

    @Override
    public ILineSpoolingFragmentTypeOfLinePresenter get() {
        // The view is resolved before the ApiManager, matching the helper's parameter order. Each
        // call goes back to both providers rather than keeping earlier instances.
        return providePresenterTypeOfLine$app_prodRelease(module, viewProvider.get(), apiManagerProvider.get());
    }

    public static LineSpoolingMenuActivityModule_ProvidePresenterTypeOfLine$app_prodReleaseFactory create(LineSpoolingMenuActivityModule module, Provider<LineSpoolingMenuActivityView> viewProvider, Provider<ApiManager> apiManagerProvider) {
        // Static shortcut for the constructor. It takes the same three arguments and performs no
        // checks of its own.
        return new LineSpoolingMenuActivityModule_ProvidePresenterTypeOfLine$app_prodReleaseFactory(module, viewProvider, apiManagerProvider);
    }

    public static ILineSpoolingFragmentTypeOfLinePresenter providePresenterTypeOfLine$app_prodRelease(LineSpoolingMenuActivityModule instance, LineSpoolingMenuActivityView view, ApiManager apiManager) {
        // If the module hands back null, checkNotNull throws a NullPointerException with this
        // message instead of returning null.
        return Preconditions.checkNotNull(instance.providePresenterTypeOfLine$app_prodRelease(view, apiManager), "Cannot return null from a non-@Nullable @Provides method");
    }
}
