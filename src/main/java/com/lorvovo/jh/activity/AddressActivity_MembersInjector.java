package com.lorvovo.jh.activity;

import com.lorvovo.jh.di.presenter.IAddressActivityPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the address presenter on AddressActivity through its setter.
 */
public final class AddressActivity_MembersInjector implements MembersInjector<AddressActivity> {
  /**
   * Holds the provider; get() runs on every injectMembers call.
   */
  private final Provider<IAddressActivityPresenter> presenterProvider;

  public AddressActivity_MembersInjector(
      Provider<IAddressActivityPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  /**
   * Same as the constructor; every call gives a new injector.
   */
  public static MembersInjector<AddressActivity> create(
      Provider<IAddressActivityPresenter> presenterProvider) {
    return new AddressActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(AddressActivity instance) {
    // The setter runs on each call with a fresh get(); the presenter is shared only if the provider
    // is scoped.
    injectSetPresenter(instance, presenterProvider.get());
  }

  /**
   * setPresenter must stay callable from this package, so it cannot be private.
   */
  public static void injectSetPresenter(AddressActivity instance, IAddressActivityPresenter presenter) {
    instance.setPresenter(presenter);
  }
}
