/*
 * Injects MainActivity's fields for Dagger. injectMembers reads each of the four providers once
 * and hands each value to a static setter that writes one field. Because the setters take an
 * instance and a value, one field can be set without going through the providers.
 */
package com.lorvovo.jh.ui.main;

import com.lorvovo.jh.api.ApiManager;
import com.lorvovo.jh.di.presenter.PrefsManager;
import com.lorvovo.jh.realm.RealmManager;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the presenter and the three manager fields of MainActivity. The fields are assigned
 * directly, so they must stay non-private.
 */
public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  private final Provider<IMainActivityContract.Presenter> presenterProvider;

  private final Provider<PrefsManager> prefsProvider;

  private final Provider<RealmManager> realmProvider;

  private final Provider<ApiManager> apiManagerProvider;

  public MainActivity_MembersInjector(
      Provider<IMainActivityContract.Presenter> presenterProvider,
      Provider<PrefsManager> prefsProvider,
      Provider<RealmManager> realmProvider,
      Provider<ApiManager> apiManagerProvider) {
    this.presenterProvider = presenterProvider;
    this.prefsProvider = prefsProvider;
    this.realmProvider = realmProvider;
    this.apiManagerProvider = apiManagerProvider;
  }

  /**
   * Static entry point, the same as calling the constructor with these four providers.
   */
  public static MembersInjector<MainActivity> create(
      Provider<IMainActivityContract.Presenter> presenterProvider,
      Provider<PrefsManager> prefsProvider,
      Provider<RealmManager> realmProvider,
      Provider<ApiManager> apiManagerProvider) {
    return new MainActivity_MembersInjector(presenterProvider, prefsProvider, realmProvider, apiManagerProvider);
  }

  /**
   * Each provider's get() runs once per injection. A provider that creates new objects therefore
   * gives each activity instance its own object.
   */
  @Override
  public void injectMembers(MainActivity instance) {
    // Presenter first, then prefs, realm and api.
    injectPresenter(instance, presenterProvider.get());
    injectPrefs(instance, prefsProvider.get());
    injectRealm(instance, realmProvider.get());
    injectApiManager(instance, apiManagerProvider.get());
  }

  /**
   * Each setter overwrites its field unconditionally, whatever the field already held.
   */
  public static void injectPresenter(MainActivity instance, IMainActivityContract.Presenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectPrefs(MainActivity instance, PrefsManager prefs) {
    instance.prefs = prefs;
  }

  public static void injectRealm(MainActivity instance, RealmManager realm) {
    instance.realm = realm;
  }

  public static void injectApiManager(MainActivity instance, ApiManager apiManager) {
    instance.apiManager = apiManager;
  }
}
