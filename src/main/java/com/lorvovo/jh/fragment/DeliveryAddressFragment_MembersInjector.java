/*
 * Sets the presenter of a DeliveryAddressFragment after the fragment exists. It reads one value
 * from a provider typed by the IDeliveryAddressFragmentPresenter interface and passes it to
 * setPresenter.
 */
package com.lorvovo.jh.fragment;

import com.lorvovo.jh.di.presenter.IDeliveryAddressFragmentPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DeliveryAddressFragment_MembersInjector implements MembersInjector<DeliveryAddressFragment> {
  /**
   * Because the provider is typed by the interface, whichever implementation it is bound to
   * reaches the fragment without any change to this class.
   */
  private final Provider<IDeliveryAddressFragmentPresenter> presenterProvider;

  public DeliveryAddressFragment_MembersInjector(
      Provider<IDeliveryAddressFragmentPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<DeliveryAddressFragment> create(
      Provider<IDeliveryAddressFragmentPresenter> presenterProvider) {
    return new DeliveryAddressFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(DeliveryAddressFragment instance) {
    injectSetPresenter(instance, presenterProvider.get());
  }

  public static void injectSetPresenter(DeliveryAddressFragment instance,
      IDeliveryAddressFragmentPresenter presenter) {
    instance.setPresenter(presenter);
  }
}
