/*
 * Supplies a PhotosActivityView by calling the PhotosActivityModule's no-argument method each time
 * get() runs, and turns a null into a NullPointerException.
 */
package com.lorvovo.jh.di.module;

import com.lorvovo.jh.di.view.PhotosActivityView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PhotosActivityModule_ProvideView$app_prodReleaseFactory implements Factory<PhotosActivityView> {
  private final PhotosActivityModule module;

  public PhotosActivityModule_ProvideView$app_prodReleaseFactory(PhotosActivityModule module) {  
    this.module = module;
  }

  @Override
  public PhotosActivityView get() {  
    // Nothing is cached, so repeated calls reach the module again every time.
    return Preconditions.checkNotNull(
        module.provideView$app_prodRelease(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static PhotosActivityModule_ProvideView$app_prodReleaseFactory create(PhotosActivityModule module) {  
    return new PhotosActivityModule_ProvideView$app_prodReleaseFactory(module);
  }

  /**
   * Same call and check for callers holding just the module instance.
   */
  public static PhotosActivityView provideView$app_prodRelease(PhotosActivityModule instance) {
    return Preconditions.checkNotNull(
        instance.provideView$app_prodRelease(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
