/*
 * Sets the presenter field of a CategoryFragment from a Dagger Provider, so a fragment the
 * framework creates itself still receives its presenter after construction.
 */
package com.lorvovo.jh.ui.main.productlist;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CategoryFragment_MembersInjector implements MembersInjector<CategoryFragment> {
  private final Provider<IProductListFragmentContract.Presenter> presenterProvider;

  public CategoryFragment_MembersInjector(
      Provider<IProductListFragmentContract.Presenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<CategoryFragment> create(
      Provider<IProductListFragmentContract.Presenter> presenterProvider) {
    return new CategoryFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(CategoryFragment instance) {
    // The provider is asked on every injection and nothing is cached here, so each injected
    // fragment gets whatever that provider returns at that moment.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(CategoryFragment instance,
      IProductListFragmentContract.Presenter presenter) {
    instance.presenter = presenter;
  }
}
