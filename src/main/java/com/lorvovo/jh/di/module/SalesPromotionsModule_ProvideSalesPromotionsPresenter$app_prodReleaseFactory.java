/*
 * Supplies a SalesPromotionsPresenter by resolving an ApiManager and passing it to
 * SalesPromotionsModule.provideSalesPromotionsPresenter$app_prodRelease. The module and Provider
 * are fixed at construction, and get() does the resolution. The static proxy takes the module and
 * an ApiManager directly.
 */
package com.lorvovo.jh.di.module;

import com.lorvovo.jh.api.ApiManager;
import com.lorvovo.jh.di.presenter.SalesPromotionsPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SalesPromotionsModule_ProvideSalesPromotionsPresenter$app_prodReleaseFactory implements Factory<SalesPromotionsPresenter> {
  private final SalesPromotionsModule module;

  /**
   * Queried on each get() call rather than once at construction.
   */
  private final Provider<ApiManager> apiManagerProvider;

  public SalesPromotionsModule_ProvideSalesPromotionsPresenter$app_prodReleaseFactory(
      SalesPromotionsModule module,
      Provider<ApiManager> apiManagerProvider) {  
    this.module = module;
    this.apiManagerProvider = apiManagerProvider;
  }

  @Override
  public SalesPromotionsPresenter get() {  
    // No presenter is kept, so every call runs the module method again with a freshly requested
    // ApiManager. A null return makes checkNotNull throw NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideSalesPromotionsPresenter$app_prodRelease(apiManagerProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static SalesPromotionsModule_ProvideSalesPromotionsPresenter$app_prodReleaseFactory create(
      SalesPromotionsModule module,
      Provider<ApiManager> apiManagerProvider) {  
    return new SalesPromotionsModule_ProvideSalesPromotionsPresenter$app_prodReleaseFactory(module, apiManagerProvider);
  }

  /** 
   * Proxies {@link SalesPromotionsModule#provideSalesPromotionsPresenter$app_prodRelease}.
   */
  public static SalesPromotionsPresenter provideSalesPromotionsPresenter$app_prodRelease(
      SalesPromotionsModule instance, ApiManager apiManager) {  
    // Same null rule as get(), with no Provider lookup.
    return Preconditions.checkNotNull(
        instance.provideSalesPromotionsPresenter$app_prodRelease(apiManager),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
