/*
 * Creates an FBManager from an Android Context and an ApiManager. get() resolves both providers
 * and calls newInstance, which constructs a new FBManager each time, and this factory does no
 * caching.
 */
package com.lorvovo.jh.di.presenter;

import android.content.Context;

import com.lorvovo.jh.api.ApiManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FBManager_Factory implements Factory<FBManager> {
  private final Provider<Context> contextProvider;
  private final Provider<ApiManager> apiManagerProvider;

  public FBManager_Factory(Provider<Context> contextProvider, Provider<ApiManager> apiManagerProvider) {
    this.contextProvider = contextProvider;
    this.apiManagerProvider = apiManagerProvider;
  }

  @Override
  public FBManager get() {
    return newInstance(contextProvider.get(), apiManagerProvider.get());
  }

  public static FBManager_Factory create(Provider<Context> contextProvider, Provider<ApiManager> apiManagerProvider) {
    return new FBManager_Factory(contextProvider, apiManagerProvider);
  }

  /**
   * The second parameter is an ApiManager instance, despite its name.
   */
  public static FBManager newInstance(Context context, ApiManager apiManagerProvider) {
    return new FBManager(context, apiManagerProvider);
  }
}
