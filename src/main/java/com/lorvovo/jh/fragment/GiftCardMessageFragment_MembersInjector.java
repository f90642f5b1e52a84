/*
 * Sets the presenter of an existing GiftCardMessageFragment. It reads one
 * GiftCardMessageFragmentPresenter from the stored provider and passes it to the fragment's
 * setPresenter method.
 */
package com.lorvovo.jh.fragment;

import com.lorvovo.jh.di.presenter.GiftCardMessageFragmentPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GiftCardMessageFragment_MembersInjector implements MembersInjector<GiftCardMessageFragment> {
  private final Provider<GiftCardMessageFragmentPresenter> presenterProvider;

  public GiftCardMessageFragment_MembersInjector(
      Provider<GiftCardMessageFragmentPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<GiftCardMessageFragment> create(
      Provider<GiftCardMessageFragmentPresenter> presenterProvider) {
    return new GiftCardMessageFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(GiftCardMessageFragment instance) {
    injectSetPresenter(instance, presenterProvider.get());
  }

  public static void injectSetPresenter(GiftCardMessageFragment instance,
      GiftCardMessageFragmentPresenter presenter) {
    instance.setPresenter(presenter);
  }
}
