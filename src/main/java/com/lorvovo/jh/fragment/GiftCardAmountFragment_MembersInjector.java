/*
 * Gives a GiftCardAmountFragment its GiftCardAmountFragmentPresenter once the fragment exists. It
 * takes one value from the stored provider and passes it to the fragment's setPresenter.
 */
package com.lorvovo.jh.fragment;

import com.lorvovo.jh.di.presenter.GiftCardAmountFragmentPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GiftCardAmountFragment_MembersInjector implements MembersInjector<GiftCardAmountFragment> {
  private final Provider<GiftCardAmountFragmentPresenter> presenterProvider;

  public GiftCardAmountFragment_MembersInjector(
      Provider<GiftCardAmountFragmentPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<GiftCardAmountFragment> create(
      Provider<GiftCardAmountFragmentPresenter> presenterProvider) {
    return new GiftCardAmountFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(GiftCardAmountFragment instance) {
    injectSetPresenter(instance, presenterProvider.get());
  }

  /**
   * This can be called without an injector instance. The value is passed through as given, so a
   * null presenter reaches the setter unchanged.
   */
  public static void injectSetPresenter(GiftCardAmountFragment instance,
      GiftCardAmountFragmentPresenter presenter) {
    instance.setPresenter(presenter);
  }
}
