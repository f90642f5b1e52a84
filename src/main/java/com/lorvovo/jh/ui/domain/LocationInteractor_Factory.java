/*
 * Dagger factory for LocationInteractor. It holds providers for ApiManager and RealmManager. get()
 * reads them in that order and passes both to newInstance, which calls the constructor. create
 * builds the factory from the same two providers.
 */
package com.lorvovo.jh.ui.domain;

import com.lorvovo.jh.api.ApiManager;
import com.lorvovo.jh.realm.RealmManager;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds LocationInteractor from ApiManager and RealmManager; a new instance per get().
 */
public final class LocationInteractor_Factory implements Factory<LocationInteractor> {
  private final Provider<ApiManager> apiProvider;

  private final Provider<RealmManager> realmProvider;

  public LocationInteractor_Factory(
      Provider<ApiManager> apiProvider,
      Provider<RealmManager> realmProvider) {
    this.apiProvider = apiProvider;
    this.realmProvider = realmProvider;
  }

  @Override
  public LocationInteractor get() {
    // Each call queries both providers again. Whether the values are shared depends on the
    // providers' scopes.
    return newInstance(apiProvider.get(), realmProvider.get());
  }

  public static LocationInteractor_Factory create(
      Provider<ApiManager> apiProvider,
      Provider<RealmManager> realmProvider) {
    return new LocationInteractor_Factory(apiProvider, realmProvider);
  }

  public static LocationInteractor newInstance(ApiManager api, RealmManager realm) {
    return new LocationInteractor(api, realm);
  }
}
