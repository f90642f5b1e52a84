/*
 * Dagger's members injector for AuthActivity. It keeps one provider per field. injectMembers takes
 * a value from each provider and passes it to the matching static inject method, and a component
 * can also call those methods directly with values it already has. A new value is requested on
 * every injection, so instances are shared only if the providers are scoped.
 */
package com.lorvovo.jh.activity;

import com.lorvovo.jh.api.ApiManager;
import com.lorvovo.jh.di.presenter.PrefsManager;
import com.lorvovo.jh.realm.RealmManager;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the three manager fields of AuthActivity. The fields are assigned directly, so they must
 * stay non-private.
 */
public final class AuthActivity_MembersInjector implements MembersInjector<AuthActivity> {
  /**
   * These providers are only called inside injectMembers, never at construction.
   */
  private final Provider<PrefsManager> prefsProvider;

  private final Provider<RealmManager> realmProvider;

  private final Provider<ApiManager> apiManagerProvider;

  public AuthActivity_MembersInjector(
      Provider<PrefsManager> prefsProvider,
      Provider<RealmManager> realmProvider,
      Provider<ApiManager> apiManagerProvider) {
    this.prefsProvider = prefsProvider;
    this.realmProvider = realmProvider;
    this.apiManagerProvider = apiManagerProvider;
  }

  /**
   * The factory method is equivalent to the constructor; the providers are stored as given.
   */
  public static MembersInjector<AuthActivity> create(
      Provider<PrefsManager> prefsProvider,
      Provider<RealmManager> realmProvider,
      Provider<ApiManager> apiManagerProvider) {
    return new AuthActivity_MembersInjector(prefsProvider, realmProvider, apiManagerProvider);
  }

  @Override
  public void injectMembers(AuthActivity instance) {
    // Order prefs, realm, api; if a later provider throws, the earlier fields stay assigned.
    injectPrefs(instance, prefsProvider.get());
    injectRealm(instance, realmProvider.get());
    injectApiManager(instance, apiManagerProvider.get());
  }

  /**
   * Each static injector assigns exactly one field, so it can be called on its own to replace a
   * single dependency.
   */
  public static void injectPrefs(AuthActivity instance, PrefsManager prefs) {
    instance.prefs = prefs;
  }

  public static void injectRealm(AuthActivity instance, RealmManager realm) {
    instance.realm = realm;
  }

  public static void injectApiManager(AuthActivity instance, ApiManager apiManager) {
    instance.apiManager = apiManager;
  }
}
