/*
 * Injects a MyOrdersFragment with its presenter by calling setPresenter rather than writing a
 * field, so any logic in that setter runs on injection. The provider is stored by the constructor
 * and only read inside injectMembers.
 */
package com.lorvovo.jh.fragment;

import com.lorvovo.jh.di.presenter.MyOrdersFragmentPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyOrdersFragment_MembersInjector implements MembersInjector<MyOrdersFragment> {
  private final Provider<MyOrdersFragmentPresenter> presenterProvider;

  public MyOrdersFragment_MembersInjector(
      Provider<MyOrdersFragmentPresenter> presenterProvider) {  
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<MyOrdersFragment> create(
      Provider<MyOrdersFragmentPresenter> presenterProvider) {  
    return new MyOrdersFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(MyOrdersFragment instance) {  
    // Each call makes one get(), so injecting twice asks the provider twice.
    injectSetPresenter(instance, presenterProvider.get());
  }

  public static void injectSetPresenter(final MyOrdersFragment instance, MyOrdersFragmentPresenter presenter) {
    instance.setPresenter(presenter);
  }
}
