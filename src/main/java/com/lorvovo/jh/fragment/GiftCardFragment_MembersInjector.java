/*
 * Gives a GiftCardFragment its GiftCardFragmentPresenter after the fragment object is built. Each
 * injectMembers call reads the stored provider once and passes the result to setPresenter.
 */
package com.lorvovo.jh.fragment;

import com.lorvovo.jh.di.presenter.GiftCardFragmentPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GiftCardFragment_MembersInjector implements MembersInjector<GiftCardFragment> {
  private final Provider<GiftCardFragmentPresenter> presenterProvider;

  /**
   * The provider is only stored here. It is not read until injectMembers runs.
   */
  public GiftCardFragment_MembersInjector(Provider<GiftCardFragmentPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<GiftCardFragment> create(
      Provider<GiftCardFragmentPresenter> presenterProvider) {
    return new GiftCardFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(GiftCardFragment instance) {
    injectSetPresenter(instance, presenterProvider.get());
  }

  public static void injectSetPresenter(GiftCardFragment instance,
      GiftCardFragmentPresenter presenter) {
    instance.setPresenter(presenter);
  }
}
