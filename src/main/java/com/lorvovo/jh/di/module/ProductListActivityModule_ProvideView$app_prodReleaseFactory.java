/*
 * Supplies a ProductListActivityView by invoking the ProductListActivityModule's no-argument
 * method on each get(), with a null result turned into a NullPointerException.
 */
package com.lorvovo.jh.di.module;

import com.lorvovo.jh.di.view.ProductListActivityView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProductListActivityModule_ProvideView$app_prodReleaseFactory implements Factory<ProductListActivityView> {
  private final ProductListActivityModule module;

  public ProductListActivityModule_ProvideView$app_prodReleaseFactory(ProductListActivityModule module) {  
    this.module = module;
  }

  @Override
  public ProductListActivityView get() {  
    // The factory keeps no result between calls, so each get() asks the module again.
    return Preconditions.checkNotNull(
        module.provideView$app_prodRelease(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ProductListActivityModule_ProvideView$app_prodReleaseFactory create(ProductListActivityModule module) {  
    return new ProductListActivityModule_ProvideView$app_prodReleaseFactory(module);
  }

  /**
   * Same module call and null check, reachable without a factory instance.
   */
  public static ProductListActivityView provideView$app_prodRelease(ProductListActivityModule instance) {
    return Preconditions.checkNotNull(
        instance.provideView$app_prodRelease(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
