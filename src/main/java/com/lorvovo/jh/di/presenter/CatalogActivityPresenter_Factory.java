/*
 * Creates a CatalogActivityPresenter from a CatalogActivityView and an ApiManager. get() resolves
 * both providers and passes the values to newInstance, which calls the constructor. Each call
 * therefore yields a new presenter, while the view and ApiManager are whatever the providers
 * return.
 */
package com.lorvovo.jh.di.presenter;

import com.lorvovo.jh.api.ApiManager;
import com.lorvovo.jh.di.view.CatalogActivityView;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CatalogActivityPresenter_Factory implements Factory<CatalogActivityPresenter> {
  private final Provider<CatalogActivityView> activityViewProvider;
  private final Provider<ApiManager> apiManagerProvider;

  public CatalogActivityPresenter_Factory(Provider<CatalogActivityView> activityViewProvider, Provider<ApiManager> apiManagerProvider) {
    this.activityViewProvider = activityViewProvider;
    this.apiManagerProvider = apiManagerProvider;
  }

  @Override
  public CatalogActivityPresenter get() {
    return newInstance(activityViewProvider.get(), apiManagerProvider.get());
  }

  public static CatalogActivityPresenter_Factory create(Provider<CatalogActivityView> activityViewProvider, Provider<ApiManager> apiManagerProvider) {
    return new CatalogActivityPresenter_Factory(activityViewProvider, apiManagerProvider);
  }

  /**
   * Usable directly when both dependencies are already in hand, which skips the providers
   * entirely.
   */
  public static CatalogActivityPresenter newInstance(CatalogActivityView activityView, ApiManager apiManagerProvider) {
    return new CatalogActivityPresenter(activityView, apiManagerProvider);
  }
}
