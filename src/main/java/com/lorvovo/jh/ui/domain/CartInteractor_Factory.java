/*
 * Dagger factory for CartInteractor. It keeps one provider per constructor argument. On each get()
 * it reads them in constructor order and passes the values to newInstance, which calls the
 * constructor. create is the static way to build the factory, and newInstance can also be called
 * directly with ready arguments.
 */
package com.lorvovo.jh.ui.domain;

import com.lorvovo.jh.api.ApiManager;
import com.lorvovo.jh.di.presenter.PrefsManager;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds CartInteractor. It takes the concrete UserInteractor, so the cart gets its own user
 * interactor rather than the scoped IUserInteractor binding.
 */
public final class CartInteractor_Factory implements Factory<CartInteractor> {
  private final Provider<ApiManager> apiProvider;

  /**
   * Typed as the concrete UserInteractor, so whatever provider is passed here decides which
   * instance the cart receives.
   */
  private final Provider<UserInteractor> userInteractorProvider;

  private final Provider<PrefsManager> prefsProvider;

  public CartInteractor_Factory(
      Provider<ApiManager> apiProvider,
      Provider<UserInteractor> userInteractorProvider,
      Provider<PrefsManager> prefsProvider) {
    this.apiProvider = apiProvider;
    this.userInteractorProvider = userInteractorProvider;
    this.prefsProvider = prefsProvider;
  }

  @Override
  public CartInteractor get() {
    // Each call asks every provider again, so unscoped providers give new dependencies for every
    // CartInteractor.
    return newInstance(apiProvider.get(), userInteractorProvider.get(), prefsProvider.get());
  }

  public static CartInteractor_Factory create(
      Provider<ApiManager> apiProvider,
      Provider<UserInteractor> userInteractorProvider,
      Provider<PrefsManager> prefsProvider) {
    return new CartInteractor_Factory(apiProvider, userInteractorProvider, prefsProvider);
  }

  public static CartInteractor newInstance(ApiManager api, UserInteractor userInteractor, PrefsManager prefs) {
    return new CartInteractor(api, userInteractor, prefs);
  }
}
