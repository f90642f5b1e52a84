/*
 * Injects a PaymentFragment's presenter, typed as the IPaymentFragmentPresenter interface, through
 * setPresenter. The provider decides which implementation is returned; this class only stores it
 * and reads it in injectMembers.
 */
package com.lorvovo.jh.fragment;

import com.lorvovo.jh.di.presenter.IPaymentFragmentPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PaymentFragment_MembersInjector implements MembersInjector<PaymentFragment> {
  private final Provider<IPaymentFragmentPresenter> presenterProvider;

  public PaymentFragment_MembersInjector(
      Provider<IPaymentFragmentPresenter> presenterProvider) {  
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<PaymentFragment> create(
      Provider<IPaymentFragmentPresenter> presenterProvider) {  
    return new PaymentFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(PaymentFragment instance) {  
    // Any exception thrown by get() propagates, and setPresenter is then never called.
    injectSetPresenter(instance, presenterProvider.get());
  }

  public static void injectSetPresenter(final PaymentFragment instance, IPaymentFragmentPresenter presenter) {
    instance.setPresenter(presenter);
  }
}
