/*
 * Dagger factory for CommentsInteractor. It stores the ApiManager and PrefsManager providers.
 * get() reads both in constructor order and passes them to newInstance, which calls the
 * constructor. create wraps the providers in a new factory.
 */
package com.lorvovo.jh.ui.domain;

import com.lorvovo.jh.api.ApiManager;
import com.lorvovo.jh.di.presenter.PrefsManager;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds CommentsInteractor from ApiManager and PrefsManager; a new instance per get().
 */
public final class CommentsInteractor_Factory implements Factory<CommentsInteractor> {
  private final Provider<ApiManager> apiProvider;

  private final Provider<PrefsManager> prefsProvider;

  public CommentsInteractor_Factory(
      Provider<ApiManager> apiProvider,
      Provider<PrefsManager> prefsProvider) {
    this.apiProvider = apiProvider;
    this.prefsProvider = prefsProvider;
  }

  @Override
  public CommentsInteractor get() {
    // Both providers are queried on every call, so unscoped ones supply new dependencies each
    // time.
    return newInstance(apiProvider.get(), prefsProvider.get());
  }

  public static CommentsInteractor_Factory create(
      Provider<ApiManager> apiProvider,
      Provider<PrefsManager> prefsProvider) {
    return new CommentsInteractor_Factory(apiProvider, prefsProvider);
  }

  public static CommentsInteractor newInstance(ApiManager api, PrefsManager prefs) {
    return new CommentsInteractor(api, prefs);
  }
}
