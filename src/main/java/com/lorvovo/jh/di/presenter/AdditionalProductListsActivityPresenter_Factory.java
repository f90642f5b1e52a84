/*
 * Creates an AdditionalProductListsActivityPresenter from a view and an ApiManager. The two
 * providers are kept as given and queried only in get(), one value each per call. newInstance then
 * constructs a new presenter with them, view first and ApiManager second.
 */
package com.lorvovo.jh.di.presenter;

import com.lorvovo.jh.api.ApiManager;
import com.lorvovo.jh.di.view.AdditionalProductListsActivityView;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AdditionalProductListsActivityPresenter_Factory implements Factory<AdditionalProductListsActivityPresenter> {
  private final Provider<AdditionalProductListsActivityView> viewProvider;
  private final Provider<ApiManager> apiManagerProvider;

  public AdditionalProductListsActivityPresenter_Factory(Provider<AdditionalProductListsActivityView> viewProvider, Provider<ApiManager> apiManagerProvider) {
    this.viewProvider = viewProvider;
    this.apiManagerProvider = apiManagerProvider;
  }

  @Override
  public AdditionalProductListsActivityPresenter get() {
    // Each call returns a new presenter; whether the view or the ApiManager is shared between
    // presenters depends only on how their providers are scoped.
    return newInstance(viewProvider.get(), apiManagerProvider.get());
  }

  public static AdditionalProductListsActivityPresenter_Factory create(Provider<AdditionalProductListsActivityView> viewProvider, Provider<ApiManager> apiManagerProvider) {
    return new AdditionalProductListsActivityPresenter_Factory(viewProvider, apiManagerProvider);
  }

  public static AdditionalProductListsActivityPresenter newInstance(AdditionalProductListsActivityView view, ApiManager apiManager) {
    return new AdditionalProductListsActivityPresenter(view, apiManager);
  }
}
