/*
 * Builds ShopByManufacturerPresenter objects from two providers, a BaseActivity and an ApiManager,
 * stored at construction. Each get() call reads one value from each provider and hands them to
 * newInstance, which runs the presenter constructor. create wraps the given providers in a new
 * factory.
 */
package com.lorvovo.jh.di.presenter;

import com.lorvovo.jh.activity.BaseActivity;
import com.lorvovo.jh.api.ApiManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ShopByManufacturerPresenter_Factory implements Factory<ShopByManufacturerPresenter> {
  /**
   * The view has the general BaseActivity type, so whatever activity the provider is bound to can
   * serve as the presenter's view.
   */
  private final Provider<BaseActivity> viewProvider;

  private final Provider<ApiManager> apiManagerProvider;

  public ShopByManufacturerPresenter_Factory(
      Provider<BaseActivity> viewProvider,
      Provider<ApiManager> apiManagerProvider) {
    this.viewProvider = viewProvider;
    this.apiManagerProvider = apiManagerProvider;
  }

  @Override
  public ShopByManufacturerPresenter get() {
    return newInstance(
        viewProvider.get(),
        apiManagerProvider.get());
  }

  public static ShopByManufacturerPresenter_Factory create(
      Provider<BaseActivity> viewProvider,
      Provider<ApiManager> apiManagerProvider) {
    return new ShopByManufacturerPresenter_Factory(viewProvider, apiManagerProvider);
  }

  public static ShopByManufacturerPresenter newInstance(BaseActivity view, ApiManager apiManager) {
    return new ShopByManufacturerPresenter(view, apiManager);
  }
}
