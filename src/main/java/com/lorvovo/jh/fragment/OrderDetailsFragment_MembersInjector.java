/*
 * Provides an OrderDetailsFragment with its ApiManager through setApiManager. Only the provider is
 * kept, and get() is called each time injectMembers runs. injectSetApiManager can set a manager
 * the caller already has.
 */
package com.lorvovo.jh.fragment;

import com.lorvovo.jh.api.ApiManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OrderDetailsFragment_MembersInjector implements MembersInjector<OrderDetailsFragment> {
  private final Provider<ApiManager> apiManagerProvider;

  public OrderDetailsFragment_MembersInjector(
      Provider<ApiManager> apiManagerProvider) {  
    this.apiManagerProvider = apiManagerProvider;
  }

  public static MembersInjector<OrderDetailsFragment> create(
      Provider<ApiManager> apiManagerProvider) {  
    return new OrderDetailsFragment_MembersInjector(apiManagerProvider);
  }

  @Override
  public void injectMembers(OrderDetailsFragment instance) {  
    // A null fragment throws NullPointerException in the setter call, after get() has run.
    injectSetApiManager(instance, apiManagerProvider.get());
  }

  public static void injectSetApiManager(final OrderDetailsFragment instance, ApiManager apiManager) {
    instance.setApiManager(apiManager);
  }
}
