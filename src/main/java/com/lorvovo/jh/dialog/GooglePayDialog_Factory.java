/*
 * Builds GooglePayDialog objects in two steps. First, newInstance calls the no-argument
 * constructor. Then get() sets the API, preferences and Realm managers through the static field
 * setters of GooglePayDialog_MembersInjector. The three providers are stored at construction, and
 * create is the static way to build this factory.
 */
package com.lorvovo.jh.dialog;

import com.lorvovo.jh.api.ApiManager;
import com.lorvovo.jh.di.presenter.PrefsManager;
import com.lorvovo.jh.realm.RealmManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GooglePayDialog_Factory implements Factory<GooglePayDialog> {
  private final Provider<ApiManager> apiManagerProvider;

  private final Provider<PrefsManager> prefsManagerProvider;

  private final Provider<RealmManager> realmManagerProvider;

  public GooglePayDialog_Factory(
      Provider<ApiManager> apiManagerProvider,
      Provider<PrefsManager> prefsManagerProvider,
      Provider<RealmManager> realmManagerProvider) {
    this.apiManagerProvider = apiManagerProvider;
    this.prefsManagerProvider = prefsManagerProvider;
    this.realmManagerProvider = realmManagerProvider;
  }

  @Override
  public GooglePayDialog get() {
    // The dialog exists before its fields are set, so its constructor cannot use apiManager,
    // prefsManager or realmManager. They are filled in only when get() completes the three inject
    // calls below.
    GooglePayDialog instance = newInstance();
    GooglePayDialog_MembersInjector.injectApiManager(instance, apiManagerProvider.get());
    GooglePayDialog_MembersInjector.injectPrefsManager(instance, prefsManagerProvider.get());
    GooglePayDialog_MembersInjector.injectRealmManager(instance, realmManagerProvider.get());
    return instance;
  }

  public static GooglePayDialog_Factory create(
      Provider<ApiManager> apiManagerProvider,
      Provider<PrefsManager> prefsManagerProvider,
      Provider<RealmManager> realmManagerProvider) {
    return new GooglePayDialog_Factory(apiManagerProvider, prefsManagerProvider, realmManagerProvider);
  }

  public static GooglePayDialog newInstance() {
    return new GooglePayDialog();
  }
}
