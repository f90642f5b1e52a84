/*
 * Builds a NavHomeFragmentPresenter from a home data interactor provider and a cart interactor
 * provider. get() asks both providers, home data first, and passes the results to newInstance,
 * which calls the constructor in the same order. The factory holds only the providers, so each
 * get() returns a new presenter; newInstance serves callers that already hold both interactors.
 */
package com.lorvovo.jh.ui.main.home;

import com.lorvovo.jh.ui.domain.ICartInteractor;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds NavHomeFragmentPresenter from the home data and cart interactors.
 */
public final class NavHomeFragmentPresenter_Factory implements Factory<NavHomeFragmentPresenter> {
  /**
   * Typed by the interface, so any IHomePageDataInteractor the provider gives is accepted.
   */
  private final Provider<IHomePageDataInteractor> homePageDataInteractorProvider;

  private final Provider<ICartInteractor> cartInteractorProvider;

  public NavHomeFragmentPresenter_Factory(
      Provider<IHomePageDataInteractor> homePageDataInteractorProvider,
      Provider<ICartInteractor> cartInteractorProvider) {
    this.homePageDataInteractorProvider = homePageDataInteractorProvider;
    this.cartInteractorProvider = cartInteractorProvider;
  }

  @Override
  public NavHomeFragmentPresenter get() {
    return newInstance(homePageDataInteractorProvider.get(), cartInteractorProvider.get());
  }

  public static NavHomeFragmentPresenter_Factory create(
      Provider<IHomePageDataInteractor> homePageDataInteractorProvider,
      Provider<ICartInteractor> cartInteractorProvider) {
    return new NavHomeFragmentPresenter_Factory(homePageDataInteractorProvider, cartInteractorProvider);
  }

  public static NavHomeFragmentPresenter newInstance(IHomePageDataInteractor homePageDataInteractor, ICartInteractor cartInteractor) {
    return new NavHomeFragmentPresenter(homePageDataInteractor, cartInteractor);
  }
}
