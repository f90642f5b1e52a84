/*
 * Dagger factory for PhotoInteractor. It stores a Context provider and an ApiManager provider.
 * get() reads them in that order and passes both to newInstance, which calls the constructor.
 * create builds the factory from the two providers.
 */
package com.lorvovo.jh.ui.domain;

import android.content.Context;

import com.lorvovo.jh.api.ApiManager;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds PhotoInteractor. The context is whatever the component binds: the application in
 * AppComponent, the activity in MainActivityComponent.
 */
public final class PhotoInteractor_Factory implements Factory<PhotoInteractor> {
  private final Provider<Context> contextProvider;

  private final Provider<ApiManager> apiProvider;

  public PhotoInteractor_Factory(
      Provider<Context> contextProvider,
      Provider<ApiManager> apiProvider) {
    this.contextProvider = contextProvider;
    this.apiProvider = apiProvider;
  }

  @Override
  public PhotoInteractor get() {
    // The context is fetched on each call, so each interactor receives whatever the provider
    // returns at that moment.
    return newInstance(contextProvider.get(), apiProvider.get());
  }

  public static PhotoInteractor_Factory create(
      Provider<Context> contextProvider,
      Provider<ApiManager> apiProvider) {
    return new PhotoInteractor_Factory(contextProvider, apiProvider);
  }

  public static PhotoInteractor newInstance(Context context, ApiManager api) {
    // Static construction path taking a ready Context and ApiManager.
    return new PhotoInteractor(context, api);
  }
}
