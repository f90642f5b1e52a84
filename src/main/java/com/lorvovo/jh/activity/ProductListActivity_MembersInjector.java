/*
 * Dagger members injector for ProductListActivity: it keeps the presenter provider given to create
 * or the constructor, and each injectMembers call takes a presenter from it and assigns it to the
 * activity.
 */
package com.lorvovo.jh.activity;

import com.lorvovo.jh.di.presenter.ProductListActivityPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the presenter field of ProductListActivity.
 */
public final class ProductListActivity_MembersInjector implements MembersInjector<ProductListActivity> {
  /**
   * Not read until injectMembers runs, so building the injector does not create a presenter.
   */
  private final Provider<ProductListActivityPresenter> presenterProvider;

  public ProductListActivity_MembersInjector(
      Provider<ProductListActivityPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ProductListActivity> create(
      Provider<ProductListActivityPresenter> presenterProvider) {
    return new ProductListActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ProductListActivity instance) {
    // Direct field write; the field must stay non-private and visible from this package.
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * The argument is stored without a null check.
   */
  public static void injectPresenter(ProductListActivity instance, ProductListActivityPresenter presenter) {
    instance.presenter = presenter;
  }
}
