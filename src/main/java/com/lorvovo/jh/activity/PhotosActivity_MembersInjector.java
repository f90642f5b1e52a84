/*
 * Dagger members injector for PhotosActivity: create wraps a provider of the photos presenter
 * interface, and injectMembers reads one presenter from it and writes it through the static
 * injectPresenter.
 */
package com.lorvovo.jh.activity;

import com.lorvovo.jh.di.presenter.IPhotosActivityPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the presenter field of PhotosActivity.
 */
public final class PhotosActivity_MembersInjector implements MembersInjector<PhotosActivity> {
  private final Provider<IPhotosActivityPresenter> presenterProvider;

  public PhotosActivity_MembersInjector(
      Provider<IPhotosActivityPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<PhotosActivity> create(
      Provider<IPhotosActivityPresenter> presenterProvider) {
    return new PhotosActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(PhotosActivity instance) {
    // Direct field write; the field must stay non-private and visible from this package.
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Public and static so a component can set the field without building an injector; a null
   * argument is stored as is.
   */
  public static void injectPresenter(PhotosActivity instance, IPhotosActivityPresenter presenter) {
    instance.presenter = presenter;
  }
}
