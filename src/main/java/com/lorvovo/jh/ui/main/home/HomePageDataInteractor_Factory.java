/*
 * Builds a HomePageDataInteractor from an ApiManager provider and a PrefsManager provider. get()
 * fetches both, API manager first, and passes them to newInstance, which calls the constructor.
 * Nothing is cached in the factory, so every get() makes a new interactor; newInstance builds one
 * from values already at hand.
 */
package com.lorvovo.jh.ui.main.home;

import com.lorvovo.jh.api.ApiManager;
import com.lorvovo.jh.di.presenter.PrefsManager;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds HomePageDataInteractor; its cached home data lives as long as the instance, so sharing
 * follows the provider scope.
 */
public final class HomePageDataInteractor_Factory implements Factory<HomePageDataInteractor> {
  private final Provider<ApiManager> apiManagerProvider;

  private final Provider<PrefsManager> prefsManagerProvider;

  public HomePageDataInteractor_Factory(
      Provider<ApiManager> apiManagerProvider,
      Provider<PrefsManager> prefsManagerProvider) {
    this.apiManagerProvider = apiManagerProvider;
    this.prefsManagerProvider = prefsManagerProvider;
  }

  @Override
  public HomePageDataInteractor get() {
    // Two calls to get() give two interactors, each holding its own home data.
    return newInstance(apiManagerProvider.get(), prefsManagerProvider.get());
  }

  public static HomePageDataInteractor_Factory create(
      Provider<ApiManager> apiManagerProvider,
      Provider<PrefsManager> prefsManagerProvider) {
    return new HomePageDataInteractor_Factory(apiManagerProvider, prefsManagerProvider);
  }

  public static HomePageDataInteractor newInstance(ApiManager apiManager, PrefsManager prefsManager) {
    return new HomePageDataInteractor(apiManager, prefsManager);
  }
}
