/*
 * Builds the product-list presenter, typed as IProductListActivityPresenter, from a
 * ProductListActivityView and an ApiManager drawn from two providers. The module and providers are
 * fixed at construction through the constructor or create. Each get() reads both providers and
 * calls the module's provider method. The static helper takes the two objects directly, and both
 * paths reject a null result with the fixed message.
 */
package com.lorvovo.jh.di.module;

import com.lorvovo.jh.api.ApiManager;
import com.lorvovo.jh.di.presenter.IProductListActivityPresenter;
import com.lorvovo.jh.di.view.ProductListActivityView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProductListActivityModule_ProvidePresenter$app_prodReleaseFactory implements Factory<IProductListActivityPresenter> {
  private final ProductListActivityModule module;

  private final Provider<ProductListActivityView> viewProvider;

  private final Provider<ApiManager> apiManagerProvider;

  /**
   * No validation happens here, so a null provider goes unnoticed until get() calls it.
   */
  public ProductListActivityModule_ProvidePresenter$app_prodReleaseFactory(
      ProductListActivityModule module, 
      Provider<ProductListActivityView> viewProvider, 
      Provider<ApiManager> apiManagerProvider) {  
    this.module = module;
    this.viewProvider = viewProvider;
    this.apiManagerProvider = apiManagerProvider;
  }

  @Override
  public IProductListActivityPresenter get() {  
    // The view is read before the ApiManager, and if either provider throws, the module method is
    // not called. Each call may yield a new presenter, because nothing is stored.
    return Preconditions.checkNotNull(
        module.providePresenter$app_prodRelease(viewProvider.get(), apiManagerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ProductListActivityModule_ProvidePresenter$app_prodReleaseFactory create(
      ProductListActivityModule module, 
      Provider<ProductListActivityView> viewProvider, 
      Provider<ApiManager> apiManagerProvider) {  
    return new ProductListActivityModule_ProvidePresenter$app_prodReleaseFactory(module, viewProvider, apiManagerProvider);
  }

  /**
   * Lets callers with a view and an ApiManager in hand bypass the providers.
   */
  public static IProductListActivityPresenter providePresenter$app_prodRelease(
      ProductListActivityModule instance, 
      ProductListActivityView view, 
      ApiManager apiManager) {
    return Preconditions.checkNotNull(
        instance.providePresenter$app_prodRelease(view, apiManager),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
