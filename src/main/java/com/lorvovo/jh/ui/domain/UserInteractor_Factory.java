/*
 * Dagger factory for UserInteractor. It keeps the RealmManager and PrefsManager providers. get()
 * reads them in that order and passes both to newInstance, which calls the constructor. create
 * wraps the providers in a new factory.
 */
package com.lorvovo.jh.ui.domain;

import com.lorvovo.jh.di.presenter.PrefsManager;
import com.lorvovo.jh.realm.RealmManager;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds UserInteractor from RealmManager and PrefsManager; each get() gives a new instance with
 * its own user cache.
 */
public final class UserInteractor_Factory implements Factory<UserInteractor> {
  private final Provider<RealmManager> realmManagerProvider;

  private final Provider<PrefsManager> prefsProvider;

  public UserInteractor_Factory(
      Provider<RealmManager> realmManagerProvider,
      Provider<PrefsManager> prefsProvider) {
    this.realmManagerProvider = realmManagerProvider;
    this.prefsProvider = prefsProvider;
  }

  @Override
  public UserInteractor get() {
    // Both providers are queried on every call. RealmManager comes first, matching the
    // constructor.
    return newInstance(realmManagerProvider.get(), prefsProvider.get());
  }

  public static UserInteractor_Factory create(
      Provider<RealmManager> realmManagerProvider,
      Provider<PrefsManager> prefsProvider) {
    return new UserInteractor_Factory(realmManagerProvider, prefsProvider);
  }

  public static UserInteractor newInstance(RealmManager realmManager, PrefsManager prefs) {
    // Static construction path, usable with ready arguments and no providers.
    return new UserInteractor(realmManager, prefs);
  }
}
