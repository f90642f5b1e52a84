/*
 * Sets the presenter of an existing SuccessCheckoutFragment. injectMembers takes one presenter
 * from the provider and hands it to the static injectPresenter, which writes the field. The
 * injector keeps no fragment or presenter, so a second injectMembers call asks the provider again
 * and overwrites the field.
 */
package com.lorvovo.jh.ui.main.checkout;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the presenter field of SuccessCheckoutFragment.
 */
public final class SuccessCheckoutFragment_MembersInjector implements MembersInjector<SuccessCheckoutFragment> {
  private final Provider<ISuccessCheckoutContract.Presenter> presenterProvider;

  public SuccessCheckoutFragment_MembersInjector(
      Provider<ISuccessCheckoutContract.Presenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SuccessCheckoutFragment> create(
      Provider<ISuccessCheckoutContract.Presenter> presenterProvider) {
    return new SuccessCheckoutFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(SuccessCheckoutFragment instance) {
    // Direct field write; the field must stay non-private and visible from this package.
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Usable without a provider, for a presenter already at hand.
   */
  public static void injectPresenter(SuccessCheckoutFragment instance, ISuccessCheckoutContract.Presenter presenter) {
    instance.presenter = presenter;
  }
}
