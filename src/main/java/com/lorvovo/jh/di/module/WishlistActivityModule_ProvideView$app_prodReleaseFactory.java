/*
 * Supplies the WishlistActivityView held by WishlistActivityModule, rejecting null. The module is
 * the only input, and it is asked again on each get() or proxy call.
 */
package com.lorvovo.jh.di.module;

import com.lorvovo.jh.di.view.WishlistActivityView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class WishlistActivityModule_ProvideView$app_prodReleaseFactory implements Factory<WishlistActivityView> {
  private final WishlistActivityModule module;

  public WishlistActivityModule_ProvideView$app_prodReleaseFactory(
      WishlistActivityModule module) {  
    this.module = module;
  }

  @Override
  public WishlistActivityView get() {  
    // Nothing is cached here. If the module returns null, checkNotNull throws NullPointerException
    // with this message, so dependents never receive a null view.
    return Preconditions.checkNotNull(
        module.provideView$app_prodRelease(), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static WishlistActivityModule_ProvideView$app_prodReleaseFactory create(
      WishlistActivityModule module) {  
    return new WishlistActivityModule_ProvideView$app_prodReleaseFactory(module);
  }

  /** 
   * Proxies {@link WishlistActivityModule#provideView$app_prodRelease}.
   */
  public static WishlistActivityView provideView$app_prodRelease(
      WishlistActivityModule instance) {  
    // Same check as get(), for callers that pass the module instance directly.
    return Preconditions.checkNotNull(
        instance.provideView$app_prodRelease(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
