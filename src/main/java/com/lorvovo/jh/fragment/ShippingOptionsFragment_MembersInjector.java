/*
 * Sets the ApiManager on a ShippingOptionsFragment through setApiManager. The provider is stored
 * as given and read once per injectMembers call. injectSetApiManager can set a manager without
 * going through the provider.
 */
package com.lorvovo.jh.fragment;

import com.lorvovo.jh.api.ApiManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ShippingOptionsFragment_MembersInjector implements MembersInjector<ShippingOptionsFragment> {
  private final Provider<ApiManager> apiManagerProvider;

  public ShippingOptionsFragment_MembersInjector(
      Provider<ApiManager> apiManagerProvider) {  
    this.apiManagerProvider = apiManagerProvider;
  }

  public static MembersInjector<ShippingOptionsFragment> create(
      Provider<ApiManager> apiManagerProvider) {  
    return new ShippingOptionsFragment_MembersInjector(apiManagerProvider);
  }

  @Override
  public void injectMembers(ShippingOptionsFragment instance) {  
    // There is no null check on the provider, so a null one fails here.
    injectSetApiManager(instance, apiManagerProvider.get());
  }

  public static void injectSetApiManager(final ShippingOptionsFragment instance, ApiManager apiManager) {
    instance.setApiManager(apiManager);
  }
}
