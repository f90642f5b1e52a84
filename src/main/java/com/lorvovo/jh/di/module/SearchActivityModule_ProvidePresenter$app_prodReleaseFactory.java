/*
 * Supplies a SearchActivityPresenter by resolving a SearchActivityView and an ApiManager and
 * passing both to SearchActivityModule.providePresenter$app_prodRelease. The view Provider is
 * typically fed by SearchActivityModule_ProvideView$app_prodReleaseFactory, which reads the view
 * from the same module. Each get() resolves both inputs and calls the module again.
 */
package com.lorvovo.jh.di.module;

import com.lorvovo.jh.api.ApiManager;
import com.lorvovo.jh.di.presenter.SearchActivityPresenter;
import com.lorvovo.jh.di.view.SearchActivityView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SearchActivityModule_ProvidePresenter$app_prodReleaseFactory implements Factory<SearchActivityPresenter> {
  private final SearchActivityModule module;

  /**
   * Resolved on each get(), so the presenter receives whatever view the Provider returns at that
   * moment.
   */
  private final Provider<SearchActivityView> viewProvider;

  private final Provider<ApiManager> apiManagerProvider;

  public SearchActivityModule_ProvidePresenter$app_prodReleaseFactory(
      SearchActivityModule module,
      Provider<SearchActivityView> viewProvider,
      Provider<ApiManager> apiManagerProvider) {  
    this.module = module;
    this.viewProvider = viewProvider;
    this.apiManagerProvider = apiManagerProvider;
  }

  @Override
  public SearchActivityPresenter get() {  
    // The view is requested before the ApiManager, matching the module's parameter order. A null
    // presenter makes checkNotNull throw NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.providePresenter$app_prodRelease(
            viewProvider.get(),
            apiManagerProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static SearchActivityModule_ProvidePresenter$app_prodReleaseFactory create(
      SearchActivityModule module,
      Provider<SearchActivityView> viewProvider,
      Provider<ApiManager> apiManagerProvider) {  
    return new SearchActivityModule_ProvidePresenter$app_prodReleaseFactory(module, viewProvider, apiManagerProvider);
  }

  /** 
   * Proxies {@link SearchActivityModule#providePresenter$app_prodRelease}.
   */
  public static SearchActivityPresenter providePresenter$app_prodRelease(
      SearchActivityModule instance, SearchActivityView view, ApiManager apiManager) {  
    // Same call and check, using values the caller already resolved.
    return Preconditions.checkNotNull(
        instance.providePresenter$app_prodRelease(view, apiManager),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
