package com.lorvovo.jh.ui.main.cart;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the presenter field of CartFragment.
 */
public final class CartFragment_MembersInjector implements MembersInjector<CartFragment> {
  /**
   * Read once per injectMembers call; injecting again replaces the presenter.
   */
  private final Provider<ICartContract.Presenter> presenterProvider;

  public CartFragment_MembersInjector(
      Provider<ICartContract.Presenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<CartFragment> create(
      Provider<ICartContract.Presenter> presenterProvider) {
    return new CartFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(CartFragment instance) {
    // Direct field write; the field must stay non-private and visible from this package.
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Static, so a presenter can be set directly without going through a provider.
   */
  public static void injectPresenter(CartFragment instance, ICartContract.Presenter presenter) {
    instance.presenter = presenter;
  }
}
