/*
 * Sets the API, preferences and Realm managers on an existing BillingAddressFragment through three
 * of its setter methods. The providers are stored at construction. injectMembers reads each
 * provider once, in the order API, preferences, Realm, and passes the values to the static
 * helpers. Other code can call those helpers directly when it already holds the objects.
 */
package com.lorvovo.jh.fragment;

import com.lorvovo.jh.api.ApiManager;
import com.lorvovo.jh.di.presenter.PrefsManager;
import com.lorvovo.jh.realm.RealmManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BillingAddressFragment_MembersInjector implements MembersInjector<BillingAddressFragment> {
  private final Provider<ApiManager> apiManagerProvider;

  private final Provider<PrefsManager> prefsManagerProvider;

  private final Provider<RealmManager> realmManagerProvider;

  public BillingAddressFragment_MembersInjector(Provider<ApiManager> apiManagerProvider,
      Provider<PrefsManager> prefsManagerProvider, Provider<RealmManager> realmManagerProvider) {
    this.apiManagerProvider = apiManagerProvider;
    this.prefsManagerProvider = prefsManagerProvider;
    this.realmManagerProvider = realmManagerProvider;
  }

  public static MembersInjector<BillingAddressFragment> create(
      Provider<ApiManager> apiManagerProvider, Provider<PrefsManager> prefsManagerProvider,
      Provider<RealmManager> realmManagerProvider) {
    return new BillingAddressFragment_MembersInjector(apiManagerProvider, prefsManagerProvider, realmManagerProvider);
  }

  @Override
  public void injectMembers(BillingAddressFragment instance) {
    injectSetApiManager(instance, apiManagerProvider.get());
    injectSetPrefsManager(instance, prefsManagerProvider.get());
    injectSetRealmManager(instance, realmManagerProvider.get());
  }

  public static void injectSetApiManager(BillingAddressFragment instance, ApiManager apiManager) {
    instance.setApiManager(apiManager);
  }

  public static void injectSetPrefsManager(BillingAddressFragment instance, PrefsManager prefsManager) {
    instance.setPrefsManager(prefsManager);
  }

  public static void injectSetRealmManager(BillingAddressFragment instance,
      RealmManager realmManager) {
    instance.setRealmManager(realmManager);
  }
}
