/*
 * Supplies a MyReviewsActivityView to Dagger by calling the module's no-argument provider method
 * on every get(), keeping no result between calls.
 */
package com.lorvovo.jh.di.module;

import com.lorvovo.jh.di.view.MyReviewsActivityView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MyReviewsActivityModule_ProvideView$app_prodReleaseFactory implements Factory<MyReviewsActivityView> {
  private final MyReviewsActivityModule module;

  public MyReviewsActivityModule_ProvideView$app_prodReleaseFactory(MyReviewsActivityModule module) {  
    this.module = module;
  }

  @Override
  public MyReviewsActivityView get() {  
    // A null from the module is not injected but becomes a NullPointerException carrying the fixed
    // message.
    return Preconditions.checkNotNull(
        module.provideView$app_prodRelease(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static MyReviewsActivityModule_ProvideView$app_prodReleaseFactory create(MyReviewsActivityModule module) {  
    return new MyReviewsActivityModule_ProvideView$app_prodReleaseFactory(module);
  }

  /**
   * Does the same call and null check for code that holds only the module instance.
   */
  public static MyReviewsActivityView provideView$app_prodRelease(MyReviewsActivityModule instance) {
    return Preconditions.checkNotNull(
        instance.provideView$app_prodRelease(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
