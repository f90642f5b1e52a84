/*
 * Sets the presenter on a MultiLineSpoolingFragment through setPresenter. The provider is kept
 * from construction and queried once per injectMembers call. The static injectSetPresenter skips
 * the provider entirely, so a caller can pass in a presenter it already has.
 */
package com.lorvovo.jh.fragment;

import com.lorvovo.jh.di.presenter.MultiLineSpoolingFragmentPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MultiLineSpoolingFragment_MembersInjector implements MembersInjector<MultiLineSpoolingFragment> {
  private final Provider<MultiLineSpoolingFragmentPresenter> presenterProvider;

  public MultiLineSpoolingFragment_MembersInjector(
      Provider<MultiLineSpoolingFragmentPresenter> presenterProvider) {  
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<MultiLineSpoolingFragment> create(
      Provider<MultiLineSpoolingFragmentPresenter> presenterProvider) {  
    return new MultiLineSpoolingFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(MultiLineSpoolingFragment instance) {  
    // The provider is not checked for null until this call.
    injectSetPresenter(instance, presenterProvider.get());
  }

  public static void injectSetPresenter(final MultiLineSpoolingFragment instance, MultiLineSpoolingFragmentPresenter presenter) {
    instance.setPresenter(presenter);
  }
}
