/*
 * Dagger members injector for OrderActivity: the constructor or create stores a PrefsManager
 * provider, and injectMembers takes one instance from it per call and writes it through
 * injectPrefsManager.
 */
package com.lorvovo.jh.activity;

import com.lorvovo.jh.di.presenter.PrefsManager;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the prefsManager field of OrderActivity. The field is assigned directly, so it must stay
 * non-private.
 */
public final class OrderActivity_MembersInjector implements MembersInjector<OrderActivity> {
  private final Provider<PrefsManager> prefsManagerProvider;

  public OrderActivity_MembersInjector(
      Provider<PrefsManager> prefsManagerProvider) {
    this.prefsManagerProvider = prefsManagerProvider;
  }

  public static MembersInjector<OrderActivity> create(
      Provider<PrefsManager> prefsManagerProvider) {
    return new OrderActivity_MembersInjector(prefsManagerProvider);
  }

  @Override
  public void injectMembers(OrderActivity instance) {
    // Calls get() again on each call; the same PrefsManager is shared across calls only if its
    // binding is scoped.
    injectPrefsManager(instance, prefsManagerProvider.get());
  }

  public static void injectPrefsManager(OrderActivity instance, PrefsManager prefsManager) {
    instance.prefsManager = prefsManager;
  }
}
