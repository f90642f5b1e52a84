/*
 * Gives a RecoverPassFragment its PassRecoveryFragmentPresenter by calling setPresenter. The
 * provider is held from construction and queried only when injectMembers runs, so building this
 * injector does not look up a presenter.
 */
package com.lorvovo.jh.fragment;

import com.lorvovo.jh.di.presenter.PassRecoveryFragmentPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RecoverPassFragment_MembersInjector implements MembersInjector<RecoverPassFragment> {
  private final Provider<PassRecoveryFragmentPresenter> presenterProvider;

  public RecoverPassFragment_MembersInjector(
      Provider<PassRecoveryFragmentPresenter> presenterProvider) {  
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<RecoverPassFragment> create(
      Provider<PassRecoveryFragmentPresenter> presenterProvider) {  
    return new RecoverPassFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(RecoverPassFragment instance) {  
    // Each injection asks the provider again, and no presenter is cached here.
    injectSetPresenter(instance, presenterProvider.get());
  }

  public static void injectSetPresenter(final RecoverPassFragment instance, PassRecoveryFragmentPresenter presenter) {
    instance.setPresenter(presenter);
  }
}
