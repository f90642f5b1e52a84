/*
 * Dagger factory for MarketInteractor. It keeps the ApiManager and RealmManager providers. get()
 * reads both, ApiManager first, and passes them to newInstance, which calls the constructor.
 * create wraps the two providers in a new factory.
 */
package com.lorvovo.jh.ui.domain;

import com.lorvovo.jh.api.ApiManager;
import com.lorvovo.jh.realm.RealmManager;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds MarketInteractor from ApiManager and RealmManager; a new instance per get().
 */
public final class MarketInteractor_Factory implements Factory<MarketInteractor> {
  private final Provider<ApiManager> apiManagerProvider;

  private final Provider<RealmManager> realmManagerProvider;

  public MarketInteractor_Factory(
      Provider<ApiManager> apiManagerProvider,
      Provider<RealmManager> realmManagerProvider) {
    this.apiManagerProvider = apiManagerProvider;
    this.realmManagerProvider = realmManagerProvider;
  }

  @Override
  public MarketInteractor get() {
    // Providers are queried on every call, so reuse of the dependencies across interactors depends
    // only on their scopes.
    return newInstance(apiManagerProvider.get(), realmManagerProvider.get());
  }

  public static MarketInteractor_Factory create(
      Provider<ApiManager> apiManagerProvider,
      Provider<RealmManager> realmManagerProvider) {
    return new MarketInteractor_Factory(apiManagerProvider, realmManagerProvider);
  }

  public static MarketInteractor newInstance(ApiManager apiManager, RealmManager realmManager) {
    // Static construction path that skips the providers entirely.
    return new MarketInteractor(apiManager, realmManager);
  }
}
