/*
 * Supplies the SearchActivityView held by SearchActivityModule, rejecting null. Each get() or
 * proxy call asks the module again, because nothing is cached here.
 */
package com.lorvovo.jh.di.module;

import com.lorvovo.jh.di.view.SearchActivityView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SearchActivityModule_ProvideView$app_prodReleaseFactory implements Factory<SearchActivityView> {
  private final SearchActivityModule module;

  public SearchActivityModule_ProvideView$app_prodReleaseFactory(SearchActivityModule module) {  
    this.module = module;
  }

  @Override
  public SearchActivityView get() {  
    // If the module has no view to return, checkNotNull throws NullPointerException with this
    // message instead of passing null to a dependent such as the presenter factory.
    return Preconditions.checkNotNull(
        module.provideView$app_prodRelease(), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static SearchActivityModule_ProvideView$app_prodReleaseFactory create(SearchActivityModule module) {  
    return new SearchActivityModule_ProvideView$app_prodReleaseFactory(module);
  }

  /** 
   * Proxies {@link SearchActivityModule#provideView$app_prodRelease}.
   */
  public static SearchActivityView provideView$app_prodRelease(SearchActivityModule instance) {  
    return Preconditions.checkNotNull(
        instance.provideView$app_prodRelease(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
