/*
 * Dagger factory for LogoutInteractor. It holds four providers. Its constructor order is prefs,
 * FBManager, RealmManager, ApiManager, with ApiManager last, unlike the API-first factories
 * nearby. get() reads the four providers in that order and passes the values to newInstance, which
 * calls the constructor. create builds the factory from the same providers in the same order.
 */
package com.lorvovo.jh.ui.domain;

import com.lorvovo.jh.api.ApiManager;
import com.lorvovo.jh.di.presenter.FBManager;
import com.lorvovo.jh.di.presenter.PrefsManager;
import com.lorvovo.jh.realm.RealmManager;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds LogoutInteractor. FBManager comes from an unscoped provider, so each interactor gets its
 * own FBManager.
 */
public final class LogoutInteractor_Factory implements Factory<LogoutInteractor> {
  private final Provider<PrefsManager> prefsProvider;

  private final Provider<FBManager> fbManagerProvider;

  private final Provider<RealmManager> realmManagerProvider;

  private final Provider<ApiManager> apiManagerProvider;

  public LogoutInteractor_Factory(
      Provider<PrefsManager> prefsProvider,
      Provider<FBManager> fbManagerProvider,
      Provider<RealmManager> realmManagerProvider,
      Provider<ApiManager> apiManagerProvider) {
    this.prefsProvider = prefsProvider;
    this.fbManagerProvider = fbManagerProvider;
    this.realmManagerProvider = realmManagerProvider;
    this.apiManagerProvider = apiManagerProvider;
  }

  @Override
  public LogoutInteractor get() {
    // Argument order matters here. Swapping providers of different types would not compile, but
    // the order in create, get and newInstance must stay aligned with the constructor.
    return newInstance(prefsProvider.get(), fbManagerProvider.get(), realmManagerProvider.get(), apiManagerProvider.get());
  }

  public static LogoutInteractor_Factory create(
      Provider<PrefsManager> prefsProvider,
      Provider<FBManager> fbManagerProvider,
      Provider<RealmManager> realmManagerProvider,
      Provider<ApiManager> apiManagerProvider) {
    return new LogoutInteractor_Factory(prefsProvider, fbManagerProvider, realmManagerProvider, apiManagerProvider);
  }

  public static LogoutInteractor newInstance(PrefsManager prefs, FBManager fbManager, RealmManager realmManager, ApiManager apiManager) {
    // Direct construction path, usable without any providers.
    return new LogoutInteractor(prefs, fbManager, realmManager, apiManager);
  }
}
