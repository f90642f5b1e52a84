/*
 * Builds a TrackPakageFragmentPresenter from an OrderActivityView, a PrefsManager and an
 * ApiManager, which are the same three dependency types the MyOrdersFragmentPresenter factory in
 * this package takes. The factory keeps the module and three providers from construction. Each
 * get() reads the providers and calls the module's provider method, and a null result is rejected.
 * The static helper skips the providers.
 */
package com.lorvovo.jh.di.module;

import com.lorvovo.jh.api.ApiManager;
import com.lorvovo.jh.di.presenter.PrefsManager;
import com.lorvovo.jh.di.presenter.TrackPakageFragmentPresenter;
import com.lorvovo.jh.di.view.OrderActivityView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class OrderActivityModule_ProvideTrackPakageFragmentPresenterFactory implements Factory<TrackPakageFragmentPresenter> {
  private final OrderActivityModule module;

  private final Provider<OrderActivityView> viewProvider;

  private final Provider<PrefsManager> prefsProvider;

  private final Provider<ApiManager> apiManagerProvider;

  /**
   * The fields are final and set only here, so a factory is bound to one module and one set of
   * providers for its whole life.
   */
  public OrderActivityModule_ProvideTrackPakageFragmentPresenterFactory(
      OrderActivityModule module, 
      Provider<OrderActivityView> viewProvider, 
      Provider<PrefsManager> prefsProvider, 
      Provider<ApiManager> apiManagerProvider) {  
    this.module = module;
    this.viewProvider = viewProvider;
    this.prefsProvider = prefsProvider;
    this.apiManagerProvider = apiManagerProvider;
  }

  @Override
  public TrackPakageFragmentPresenter get() {  
    // The providers are read afresh on each call, view first, and an exception from any of them
    // stops the module call. A null return triggers a NullPointerException with the fixed message.
    return Preconditions.checkNotNull(
        module.provideTrackPakageFragmentPresenter(
            viewProvider.get(), 
            prefsProvider.get(), 
            apiManagerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static OrderActivityModule_ProvideTrackPakageFragmentPresenterFactory create(
      OrderActivityModule module, 
      Provider<OrderActivityView> viewProvider, 
      Provider<PrefsManager> prefsProvider, 
      Provider<ApiManager> apiManagerProvider) {  
    return new OrderActivityModule_ProvideTrackPakageFragmentPresenterFactory(module, viewProvider, prefsProvider, apiManagerProvider);
  }

  /**
   * Performs the same module call with objects the caller supplies, under the same non-null rule.
   */
  public static TrackPakageFragmentPresenter provideTrackPakageFragmentPresenter(
      OrderActivityModule instance, 
      OrderActivityView view, 
      PrefsManager prefs, 
      ApiManager apiManager) {
    return Preconditions.checkNotNull(
        instance.provideTrackPakageFragmentPresenter(view, prefs, apiManager),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
