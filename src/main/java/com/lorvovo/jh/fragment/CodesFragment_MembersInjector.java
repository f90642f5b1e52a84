/*
 * Gives a CodesFragment its ApiManager after construction. It reads one value from the stored
 * provider and passes it to the fragment's setApiManager.
 */
package com.lorvovo.jh.fragment;

import com.lorvovo.jh.api.ApiManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CodesFragment_MembersInjector implements MembersInjector<CodesFragment> {
  private final Provider<ApiManager> apiManagerProvider;

  public CodesFragment_MembersInjector(Provider<ApiManager> apiManagerProvider) {
    this.apiManagerProvider = apiManagerProvider;
  }

  public static MembersInjector<CodesFragment> create(Provider<ApiManager> apiManagerProvider) {
    return new CodesFragment_MembersInjector(apiManagerProvider);
  }

  @Override
  public void injectMembers(CodesFragment instance) {
    injectSetApiManager(instance, apiManagerProvider.get());
  }

  public static void injectSetApiManager(CodesFragment instance, ApiManager apiManager) {
    instance.setApiManager(apiManager);
  }
}
