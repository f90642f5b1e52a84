/*
 * Builds CategoryPresenter objects for Dagger. get() pulls a CategoryInteractor from the stored
 * provider and passes it to newInstance, which calls the constructor directly.
 */
package com.lorvovo.jh.ui.main.productlist;

import com.lorvovo.jh.ui.domain.CategoryInteractor;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CategoryPresenter_Factory implements Factory<CategoryPresenter> {
  private final Provider<CategoryInteractor> categoryInteractorProvider;

  public CategoryPresenter_Factory(Provider<CategoryInteractor> categoryInteractorProvider) {
    this.categoryInteractorProvider = categoryInteractorProvider;
  }

  @Override
  public CategoryPresenter get() {
    // The interactor is fetched again on each call, and this factory keeps no instance, so every
    // get() constructs a new presenter.
    return newInstance(categoryInteractorProvider.get());
  }

  public static CategoryPresenter_Factory create(
      Provider<CategoryInteractor> categoryInteractorProvider) {
    return new CategoryPresenter_Factory(categoryInteractorProvider);
  }

  /**
   * Static, so code that already holds an interactor can build a presenter without going through a
   * provider.
   */
  public static CategoryPresenter newInstance(CategoryInteractor categoryInteractor) {
    return new CategoryPresenter(categoryInteractor);
  }
}
