/*
 * Supplies Dagger with an ILineSpoolingFragmentLinePresenter built by
 * LineSpoolingMenuActivityModule. On each get() it pulls a LineSpoolingMenuActivityView and an
 * ApiManager from their providers and hands both to the static helper. The helper calls the
 * module's provides method and rejects a null result. Callers that already hold the module, view
 * and ApiManager can call the helper directly and skip the providers.
 */
package com.lorvovo.jh.di.module;

import com.lorvovo.jh.api.ApiManager;
import com.lorvovo.jh.di.presenter.ILineSpoolingFragmentLinePresenter;
import com.lorvovo.jh.di.view.LineSpoolingMenuActivityView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LineSpoolingMenuActivityModule_ProvidePresenterLine$app_prodReleaseFactory implements Factory<ILineSpoolingFragmentLinePresenter> {
    /**
     * Module whose provides method builds the presenter. It is fixed at construction and reused by
     * every get() call.
     */
    private final LineSpoolingMenuActivityModule module;
    private final Provider<LineSpoolingMenuActivityView> viewProvider;
    private final Provider<ApiManager> apiManagerProvider;

    public LineSpoolingMenuActivityModule_ProvidePresenterLine$app_prodReleaseFactory(LineSpoolingMenuActivityModule module, Provider<LineSpoolingMenuActivityView> viewProvider, Provider<ApiManager> apiManagerProvider) {
        this.module = module;
        this.viewProvider = viewProvider;
        this.apiManagerProvider = apiManagerProvider;
    }

    @Override
    public ILineSpoolingFragmentLinePresenter get() {
        // Both providers are asked again on every call and nothing is cached here. Two calls can
        // therefore return two separate presenters if the module creates a new one each time.
        return providePresenterLine$app_prodRelease(module, viewProvider.get(), apiManagerProvider.get());
    }

    public static LineSpoolingMenuActivityModule_ProvidePresenterLine$app_prodReleaseFactory create(LineSpoolingMenuActivityModule module, Provider<LineSpoolingMenuActivityView> viewProvider, Provider<ApiManager> apiManagerProvider) {
        return new LineSpoolingMenuActivityModule_ProvidePresenterLine$app_prodReleaseFactory(module, viewProvider, apiManagerProvider);
    }

    public static ILineSpoolingFragmentLinePresenter providePresenterLine$app_prodRelease(LineSpoolingMenuActivityModule instance, LineSpoolingMenuActivityView view, ApiManager apiManager) {
        // Preconditions.checkNotNull throws a NullPointerException with this message if the module
        // returns null, so a null presenter never reaches the injection site.
        return Preconditions.checkNotNull(instance.providePresenterLine$app_prodRelease(view, apiManager), "Cannot return null from a non-@Nullable @Provides method");
    }
}
