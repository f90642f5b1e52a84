/*
 * Builds the photos presenter by taking a PhotosActivityView from a provider and passing it to the
 * module method. Because the factory is typed as IPhotosActivityPresenter, code that receives the
 * presenter through it sees only that interface. The constructor and create store the module and
 * provider, get() reads them, and the static helper accepts a view directly.
 */
package com.lorvovo.jh.di.module;

import com.lorvovo.jh.di.presenter.IPhotosActivityPresenter;
import com.lorvovo.jh.di.view.PhotosActivityView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PhotosActivityModule_ProvidePhotosActivityPresenterFactory implements Factory<IPhotosActivityPresenter> {
  private final PhotosActivityModule module;

  private final Provider<PhotosActivityView> viewProvider;

  public PhotosActivityModule_ProvidePhotosActivityPresenterFactory(
      PhotosActivityModule module, 
      Provider<PhotosActivityView> viewProvider) {  
    this.module = module;
    this.viewProvider = viewProvider;
  }

  @Override
  public IPhotosActivityPresenter get() {  
    // The view provider is read on every call, and a null presenter becomes a NullPointerException
    // carrying the fixed message.
    return Preconditions.checkNotNull(
        module.providePhotosActivityPresenter(
            viewProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static PhotosActivityModule_ProvidePhotosActivityPresenterFactory create(
      PhotosActivityModule module, 
      Provider<PhotosActivityView> viewProvider) {  
    return new PhotosActivityModule_ProvidePhotosActivityPresenterFactory(module, viewProvider);
  }

  /**
   * Lets a caller that already has the view invoke the module method with the same null check.
   */
  public static IPhotosActivityPresenter providePhotosActivityPresenter(
      PhotosActivityModule instance, 
      PhotosActivityView view) {
    return Preconditions.checkNotNull(
        instance.providePhotosActivityPresenter(view),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
