/*
 * Builds a CartPresenter from three providers. get() asks each provider for a value on every call,
 * in the constructor's order (cart, logout, user), and passes them to newInstance, which calls the
 * constructor directly. The factory keeps no presenter of its own, so each get() returns a new
 * one. newInstance can be called on its own when the interactors are already at hand.
 */
package com.lorvovo.jh.ui.main.cart;

import com.lorvovo.jh.ui.domain.ICartInteractor;
import com.lorvovo.jh.ui.domain.ILogoutInteractor;
import com.lorvovo.jh.ui.domain.IUserInteractor;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds CartPresenter from the cart, logout and user interactors.
 */
public final class CartPresenter_Factory implements Factory<CartPresenter> {
  private final Provider<ICartInteractor> cartInteractorProvider;

  private final Provider<ILogoutInteractor> logoutInteractorProvider;

  private final Provider<IUserInteractor> userInteractorProvider;

  public CartPresenter_Factory(
      Provider<ICartInteractor> cartInteractorProvider,
      Provider<ILogoutInteractor> logoutInteractorProvider,
      Provider<IUserInteractor> userInteractorProvider) {
    this.cartInteractorProvider = cartInteractorProvider;
    this.logoutInteractorProvider = logoutInteractorProvider;
    this.userInteractorProvider = userInteractorProvider;
  }

  @Override
  public CartPresenter get() {
    // The provider calls run left to right, so the cart interactor is fetched first.
    return newInstance(cartInteractorProvider.get(), logoutInteractorProvider.get(), userInteractorProvider.get());
  }

  public static CartPresenter_Factory create(
      Provider<ICartInteractor> cartInteractorProvider,
      Provider<ILogoutInteractor> logoutInteractorProvider,
      Provider<IUserInteractor> userInteractorProvider) {
    return new CartPresenter_Factory(cartInteractorProvider, logoutInteractorProvider, userInteractorProvider);
  }

  public static CartPresenter newInstance(ICartInteractor cartInteractor, ILogoutInteractor logoutInteractor, IUserInteractor userInteractor) {
    return new CartPresenter(cartInteractor, logoutInteractor, userInteractor);
  }
}
