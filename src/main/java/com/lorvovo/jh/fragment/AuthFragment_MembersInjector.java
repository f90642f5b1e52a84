/*
 * Gives an AuthFragment its presenter after construction. injectMembers asks the stored provider
 * for one AuthFragmentPresenter and hands it to the fragment's setPresenter.
 */
package com.lorvovo.jh.fragment;

import com.lorvovo.jh.di.presenter.AuthFragmentPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AuthFragment_MembersInjector implements MembersInjector<AuthFragment> {
  private final Provider<AuthFragmentPresenter> presenterProvider;

  public AuthFragment_MembersInjector(Provider<AuthFragmentPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<AuthFragment> create(
      Provider<AuthFragmentPresenter> presenterProvider) {
    return new AuthFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(AuthFragment instance) {
    injectSetPresenter(instance, presenterProvider.get());
  }

  public static void injectSetPresenter(AuthFragment instance, AuthFragmentPresenter presenter) {
    instance.setPresenter(presenter);
  }
}
