/*
 * Supplies a ShopByManufacturerPresenter by resolving the view and an ApiManager and passing them
 * to ProductPageActivityModule.provideShopByManufacturerPresenter$app_prodRelease. The factory
 * holds only the module and two Providers. Each get() resolves both and calls the module anew. The
 * static proxy accepts resolved values directly.
 */
package com.lorvovo.jh.di.module;

import com.lorvovo.jh.api.ApiManager;
import com.lorvovo.jh.di.presenter.ShopByManufacturerPresenter;
import com.lorvovo.jh.di.view.ProductPageActivityView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Shares its view Provider type with the other ProductPageActivityModule factories, so all three
 * can draw the view from the same source.
 */
public final class ProductPageActivityModule_ProvideShopByManufacturerPresenter$app_prodReleaseFactory implements Factory<ShopByManufacturerPresenter> {
  private final ProductPageActivityModule module;

  private final Provider<ProductPageActivityView> viewProvider;

  private final Provider<ApiManager> apiManagerProvider;

  public ProductPageActivityModule_ProvideShopByManufacturerPresenter$app_prodReleaseFactory(
      ProductPageActivityModule module,
      Provider<ProductPageActivityView> viewProvider,
      Provider<ApiManager> apiManagerProvider) {  
    this.module = module;
    this.viewProvider = viewProvider;
    this.apiManagerProvider = apiManagerProvider;
  }

  @Override
  public ShopByManufacturerPresenter get() {  
    // Resolves the view first, then the ApiManager, on every call. A null from the module makes
    // checkNotNull throw NullPointerException carrying the message.
    return Preconditions.checkNotNull(
        module.provideShopByManufacturerPresenter$app_prodRelease(
            viewProvider.get(),
            apiManagerProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ProductPageActivityModule_ProvideShopByManufacturerPresenter$app_prodReleaseFactory create(
      ProductPageActivityModule module,
      Provider<ProductPageActivityView> viewProvider,
      Provider<ApiManager> apiManagerProvider) {  
    // Same as calling the constructor.
    return new ProductPageActivityModule_ProvideShopByManufacturerPresenter$app_prodReleaseFactory(module, viewProvider, apiManagerProvider);
  }

  /** 
   * Proxies {@link ProductPageActivityModule#provideShopByManufacturerPresenter$app_prodRelease}.
   */
  public static ShopByManufacturerPresenter provideShopByManufacturerPresenter$app_prodRelease(
      ProductPageActivityModule instance, ProductPageActivityView view, ApiManager apiManager) {  
    // Same null rule as get(), applied to values the caller already resolved.
    return Preconditions.checkNotNull(
        instance.provideShopByManufacturerPresenter$app_prodRelease(view, apiManager),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
