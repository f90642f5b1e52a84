/*
 * Gives a ChangePassFragment its ChangePassFragmentPresenter after the fragment is built. Each
 * injectMembers call takes one value from the stored provider and passes it to setPresenter.
 */
package com.lorvovo.jh.fragment;

import com.lorvovo.jh.di.presenter.ChangePassFragmentPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChangePassFragment_MembersInjector implements MembersInjector<ChangePassFragment> {
  private final Provider<ChangePassFragmentPresenter> presenterProvider;

  public ChangePassFragment_MembersInjector(Provider<ChangePassFragmentPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ChangePassFragment> create(
      Provider<ChangePassFragmentPresenter> presenterProvider) {
    return new ChangePassFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ChangePassFragment instance) {
    injectSetPresenter(instance, presenterProvider.get());
  }

  /**
   * This is static, so a caller that already holds a presenter can set it without building an
   * injector. The fragment argument must not be null, because its method is called directly.
   */
  public static void injectSetPresenter(ChangePassFragment instance,
      ChangePassFragmentPresenter presenter) {
    instance.setPresenter(presenter);
  }
}
