/*
 * Builds WishlistFragmentPresenter objects by constructor injection from a view provider, an API
 * provider and a preferences provider. Each get() call reads each provider once and forwards the
 * values to newInstance. create builds a factory around the given providers.
 */
package com.lorvovo.jh.di.presenter;

import com.lorvovo.jh.api.ApiManager;
import com.lorvovo.jh.di.view.WishlistActivityView;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WishlistFragmentPresenter_Factory implements Factory<WishlistFragmentPresenter> {
  private final Provider<WishlistActivityView> viewProvider;

  private final Provider<ApiManager> apiManagerProvider;

  private final Provider<PrefsManager> prefsProvider;

  public WishlistFragmentPresenter_Factory(
      Provider<WishlistActivityView> viewProvider,
      Provider<ApiManager> apiManagerProvider,
      Provider<PrefsManager> prefsProvider) {
    this.viewProvider = viewProvider;
    this.apiManagerProvider = apiManagerProvider;
    this.prefsProvider = prefsProvider;
  }

  /**
   * The values are passed by position, so the order view, API, prefs must match the presenter
   * constructor. Swapping the two manager arguments would not compile, because their types differ.
   */
  @Override
  public WishlistFragmentPresenter get() {
    return newInstance(
        viewProvider.get(),
        apiManagerProvider.get(),
        prefsProvider.get());
  }

  public static WishlistFragmentPresenter_Factory create(
      Provider<WishlistActivityView> viewProvider,
      Provider<ApiManager> apiManagerProvider,
      Provider<PrefsManager> prefsProvider) {
    return new WishlistFragmentPresenter_Factory(viewProvider, apiManagerProvider, prefsProvider);
  }

  public static WishlistFragmentPresenter newInstance(WishlistActivityView view,
      ApiManager apiManager, PrefsManager prefs) {
    return new WishlistFragmentPresenter(view, apiManager, prefs);
  }
}
