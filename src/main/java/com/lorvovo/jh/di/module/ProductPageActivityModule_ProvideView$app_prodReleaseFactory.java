/*
 * Supplies the ProductPageActivityView held by ProductPageActivityModule. The module is the only
 * input, and each get() or proxy call asks it again. A null result is rejected.
 */
package com.lorvovo.jh.di.module;

import com.lorvovo.jh.di.view.ProductPageActivityView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProductPageActivityModule_ProvideView$app_prodReleaseFactory implements Factory<ProductPageActivityView> {
  private final ProductPageActivityModule module;

  public ProductPageActivityModule_ProvideView$app_prodReleaseFactory(
      ProductPageActivityModule module) {  
    this.module = module;
  }

  @Override
  public ProductPageActivityView get() {  
    // The factory caches nothing, so every call reaches the module. If the module returns null,
    // checkNotNull throws NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideView$app_prodRelease(), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ProductPageActivityModule_ProvideView$app_prodReleaseFactory create(
      ProductPageActivityModule module) {  
    return new ProductPageActivityModule_ProvideView$app_prodReleaseFactory(module);
  }

  /** 
   * Proxies {@link ProductPageActivityModule#provideView$app_prodRelease}.
   */
  public static ProductPageActivityView provideView$app_prodRelease(
      ProductPageActivityModule instance) {  
    // Same check as get(), for callers that pass the module instance directly.
    return Preconditions.checkNotNull(
        instance.provideView$app_prodRelease(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
