/*
 * Gives an AccountSettingsFragment its presenter after the fragment object exists. It reads one
 * AccountSettingsFragmentPresenter from the stored provider and passes it to the fragment's
 * setPresenter method.
 */
package com.lorvovo.jh.fragment;

import com.lorvovo.jh.di.presenter.AccountSettingsFragmentPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AccountSettingsFragment_MembersInjector implements MembersInjector<AccountSettingsFragment> {
  private final Provider<AccountSettingsFragmentPresenter> presenterProvider;

  public AccountSettingsFragment_MembersInjector(
      Provider<AccountSettingsFragmentPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<AccountSettingsFragment> create(
      Provider<AccountSettingsFragmentPresenter> presenterProvider) {
    return new AccountSettingsFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(AccountSettingsFragment instance) {
    injectSetPresenter(instance, presenterProvider.get());
  }

  /**
   * Injection goes through the setter rather than a field, so any logic in setPresenter runs here
   * too, once per injectMembers call.
   */
  public static void injectSetPresenter(AccountSettingsFragment instance,
      AccountSettingsFragmentPresenter presenter) {
    instance.setPresenter(presenter);
  }
}
