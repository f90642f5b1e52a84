/*
 * Sets the API, preferences and Realm manager fields on a GooglePayDialog that already exists.
 * injectMembers reads each of the three providers once and writes the results in that order.
 * GooglePayDialog_Factory also calls the static inject methods on their own, right after it calls
 * the plain constructor.
 */
package com.lorvovo.jh.dialog;

import com.lorvovo.jh.api.ApiManager;
import com.lorvovo.jh.di.presenter.PrefsManager;
import com.lorvovo.jh.realm.RealmManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GooglePayDialog_MembersInjector implements MembersInjector<GooglePayDialog> {
  private final Provider<ApiManager> apiManagerProvider;

  private final Provider<PrefsManager> prefsManagerProvider;

  private final Provider<RealmManager> realmManagerProvider;

  public GooglePayDialog_MembersInjector(
      Provider<ApiManager> apiManagerProvider,
      Provider<PrefsManager> prefsManagerProvider,
      Provider<RealmManager> realmManagerProvider) {
    this.apiManagerProvider = apiManagerProvider;
    this.prefsManagerProvider = prefsManagerProvider;
    this.realmManagerProvider = realmManagerProvider;
  }

  public static MembersInjector<GooglePayDialog> create(Provider<ApiManager> apiManagerProvider,
      Provider<PrefsManager> prefsManagerProvider, Provider<RealmManager> realmManagerProvider) {
    return new GooglePayDialog_MembersInjector(apiManagerProvider, prefsManagerProvider, realmManagerProvider);
  }

  @Override
  public void injectMembers(GooglePayDialog instance) {
    injectApiManager(instance, apiManagerProvider.get());
    injectPrefsManager(instance, prefsManagerProvider.get());
    injectRealmManager(instance, realmManagerProvider.get());
  }

  public static void injectApiManager(GooglePayDialog instance, ApiManager apiManager) {
    instance.apiManager = apiManager;
  }

  public static void injectPrefsManager(GooglePayDialog instance, PrefsManager prefsManager) {
    instance.prefsManager = prefsManager;
  }

  public static void injectRealmManager(GooglePayDialog instance, RealmManager realmManager) {
    instance.realmManager = realmManager;
  }
}
