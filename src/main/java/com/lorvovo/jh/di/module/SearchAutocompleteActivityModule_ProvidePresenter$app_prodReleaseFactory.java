/*
 * Supplies the search autocomplete presenter, typed as the ISearchAutocompletePresenter interface,
 * by resolving a SearchAutocompleteView and an ApiManager. Both are passed to
 * SearchAutocompleteActivityModule.providePresenter$app_prodRelease. Dependents receive only the
 * interface type, so the concrete class stays inside the module. Resolution happens in get(). The
 * static proxy takes resolved values.
 */
package com.lorvovo.jh.di.module;

import com.lorvovo.jh.api.ApiManager;
import com.lorvovo.jh.di.presenter.ISearchAutocompletePresenter;
import com.lorvovo.jh.di.view.SearchAutocompleteView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Factory over the interface type, so any implementation the module returns is accepted, provided
 * it is not null.
 */
public final class SearchAutocompleteActivityModule_ProvidePresenter$app_prodReleaseFactory implements Factory<ISearchAutocompletePresenter> {
  private final SearchAutocompleteActivityModule module;

  private final Provider<SearchAutocompleteView> viewProvider;

  private final Provider<ApiManager> apiManagerProvider;

  public SearchAutocompleteActivityModule_ProvidePresenter$app_prodReleaseFactory(
      SearchAutocompleteActivityModule module,
      Provider<SearchAutocompleteView> viewProvider,
      Provider<ApiManager> apiManagerProvider) {  
    this.module = module;
    this.viewProvider = viewProvider;
    this.apiManagerProvider = apiManagerProvider;
  }

  @Override
  public ISearchAutocompletePresenter get() {  
    // Resolves the view, then the ApiManager, on every call, and keeps no presenter between calls.
    // A null return makes checkNotNull throw NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.providePresenter$app_prodRelease(
            viewProvider.get(),
            apiManagerProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static SearchAutocompleteActivityModule_ProvidePresenter$app_prodReleaseFactory create(
      SearchAutocompleteActivityModule module,
      Provider<SearchAutocompleteView> viewProvider,
      Provider<ApiManager> apiManagerProvider) {  
    return new SearchAutocompleteActivityModule_ProvidePresenter$app_prodReleaseFactory(module, viewProvider, apiManagerProvider);
  }

  /** 
   * Proxies {@link SearchAutocompleteActivityModule#providePresenter$app_prodRelease}.
   */
  public static ISearchAutocompletePresenter providePresenter$app_prodRelease(
      SearchAutocompleteActivityModule instance, SearchAutocompleteView view, ApiManager apiManager) {  
    // Same null rule as get(), without Provider lookups.
    return Preconditions.checkNotNull(
        instance.providePresenter$app_prodRelease(view, apiManager),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
