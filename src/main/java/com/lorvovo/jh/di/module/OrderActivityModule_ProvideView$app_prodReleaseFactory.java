/*
 * Supplies an OrderActivityView by calling the OrderActivityModule's no-argument method on each
 * get(), and rejects a null result with the fixed message.
 */
package com.lorvovo.jh.di.module;

import com.lorvovo.jh.di.view.OrderActivityView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class OrderActivityModule_ProvideView$app_prodReleaseFactory implements Factory<OrderActivityView> {
  private final OrderActivityModule module;

  public OrderActivityModule_ProvideView$app_prodReleaseFactory(OrderActivityModule module) {  
    this.module = module;
  }

  @Override
  public OrderActivityView get() {  
    // No instance is kept, so each call returns whatever the module method returns at that moment.
    return Preconditions.checkNotNull(
        module.provideView$app_prodRelease(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static OrderActivityModule_ProvideView$app_prodReleaseFactory create(OrderActivityModule module) {  
    return new OrderActivityModule_ProvideView$app_prodReleaseFactory(module);
  }

  /**
   * Static form of the same call for a caller holding only the module.
   */
  public static OrderActivityView provideView$app_prodRelease(OrderActivityModule instance) {
    return Preconditions.checkNotNull(
        instance.provideView$app_prodRelease(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
