/*
 * Dagger factory with a single provider. get() reads it and hands the ApiManager to newInstance,
 * which calls the CategoryInteractor constructor.
 */
package com.lorvovo.jh.ui.domain;

import com.lorvovo.jh.api.ApiManager;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds CategoryInteractor with its single ApiManager dependency, fetched from the provider on
 * each get().
 */
public final class CategoryInteractor_Factory implements Factory<CategoryInteractor> {
  private final Provider<ApiManager> apiManagerProvider;

  public CategoryInteractor_Factory(
      Provider<ApiManager> apiManagerProvider) {
    this.apiManagerProvider = apiManagerProvider;
  }

  @Override
  public CategoryInteractor get() {
    return newInstance(apiManagerProvider.get());
  }

  public static CategoryInteractor_Factory create(
      Provider<ApiManager> apiManagerProvider) {
    // Same as the constructor; this static form is what callers use to build the factory.
    return new CategoryInteractor_Factory(apiManagerProvider);
  }

  public static CategoryInteractor newInstance(ApiManager apiManager) {
    return new CategoryInteractor(apiManager);
  }
}
