/*
 * Wires an ApiManager, a PrefsManager and a RealmManager into a ShippingAddressFragment through
 * its three setters. The constructor stores the three providers, and none is asked for an instance
 * until injectMembers runs. Each static inject method sets one dependency on its own, so a caller
 * that already holds some instances can use them without the providers.
 */
package com.lorvovo.jh.fragment;

import com.lorvovo.jh.api.ApiManager;
import com.lorvovo.jh.di.presenter.PrefsManager;
import com.lorvovo.jh.realm.RealmManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ShippingAddressFragment_MembersInjector implements MembersInjector<ShippingAddressFragment> {
  private final Provider<ApiManager> apiManagerProvider;

  private final Provider<PrefsManager> prefsManagerProvider;

  private final Provider<RealmManager> realmManagerProvider;

  public ShippingAddressFragment_MembersInjector(
      Provider<ApiManager> apiManagerProvider, Provider<PrefsManager> prefsManagerProvider, Provider<RealmManager> realmManagerProvider) {  
    this.apiManagerProvider = apiManagerProvider;  
    this.prefsManagerProvider = prefsManagerProvider;  
    this.realmManagerProvider = realmManagerProvider;
  }

  public static MembersInjector<ShippingAddressFragment> create(
      Provider<ApiManager> apiManagerProvider, Provider<PrefsManager> prefsManagerProvider, Provider<RealmManager> realmManagerProvider) {  
    return new ShippingAddressFragment_MembersInjector(apiManagerProvider, prefsManagerProvider, realmManagerProvider);
  }

  @Override
  public void injectMembers(ShippingAddressFragment instance) {  
    // Injection order is API, prefs, Realm. A failure in a later get() leaves the earlier setters
    // applied, and a null instance fails on the first setter after apiManagerProvider.get() has
    // run.
    injectSetApiManager(instance, apiManagerProvider.get());
    injectSetPrefsManager(instance, prefsManagerProvider.get());
    injectSetRealmManager(instance, realmManagerProvider.get());
  }

  public static void injectSetApiManager(final ShippingAddressFragment instance, ApiManager apiManager) {
    instance.setApiManager(apiManager);
  }

  public static void injectSetPrefsManager(final ShippingAddressFragment instance, PrefsManager prefsManager) {
    instance.setPrefsManager(prefsManager);
  }

  public static void injectSetRealmManager(final ShippingAddressFragment instance, RealmManager realmManager) {
    instance.setRealmManager(realmManager);
  }
}
