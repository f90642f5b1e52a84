/*
 * Supplies the SearchAutocompleteView held by SearchAutocompleteActivityModule, rejecting null. It
 * is the usual source for the view Provider in the matching presenter factory. Every call goes
 * back to the module.
 */
package com.lorvovo.jh.di.module;

import com.lorvovo.jh.di.view.SearchAutocompleteView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SearchAutocompleteActivityModule_ProvideView$app_prodReleaseFactory implements Factory<SearchAutocompleteView> {
  private final SearchAutocompleteActivityModule module;

  public SearchAutocompleteActivityModule_ProvideView$app_prodReleaseFactory(
      SearchAutocompleteActivityModule module) {  
    this.module = module;
  }

  @Override
  public SearchAutocompleteView get() {  
    // No view is cached, so each get() calls the module. A null result makes checkNotNull throw
    // NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideView$app_prodRelease(), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static SearchAutocompleteActivityModule_ProvideView$app_prodReleaseFactory create(
      SearchAutocompleteActivityModule module) {  
    return new SearchAutocompleteActivityModule_ProvideView$app_prodReleaseFactory(module);
  }

  /** 
   * Proxies {@link SearchAutocompleteActivityModule#provideView$app_prodRelease}.
   */
  public static SearchAutocompleteView provideView$app_prodRelease(
      SearchAutocompleteActivityModule instance) {  
    // Same as get(), taking the module instance directly.
    return Preconditions.checkNotNull(
        instance.provideView$app_prodRelease(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
