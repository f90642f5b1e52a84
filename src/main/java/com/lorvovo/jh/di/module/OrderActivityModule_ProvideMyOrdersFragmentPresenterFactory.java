/*
 * Builds a MyOrdersFragmentPresenter by reading an OrderActivityView, a PrefsManager and an
 * ApiManager from stored providers and handing them to the OrderActivityModule method. The
 * providers are captured once, through the constructor or create, and are read again on each
 * get(), so any sharing of instances comes from the providers that were passed in. The static
 * helper takes the three objects directly instead.
 */
package com.lorvovo.jh.di.module;

import com.lorvovo.jh.api.ApiManager;
import com.lorvovo.jh.di.presenter.MyOrdersFragmentPresenter;
import com.lorvovo.jh.di.presenter.PrefsManager;
import com.lorvovo.jh.di.view.OrderActivityView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class OrderActivityModule_ProvideMyOrdersFragmentPresenterFactory implements Factory<MyOrdersFragmentPresenter> {
  private final OrderActivityModule module;

  private final Provider<OrderActivityView> viewProvider;

  private final Provider<PrefsManager> prefsProvider;

  private final Provider<ApiManager> apiManagerProvider;

  /**
   * The arguments are stored as given without checks. A null provider shows up only later, as a
   * NullPointerException in get().
   */
  public OrderActivityModule_ProvideMyOrdersFragmentPresenterFactory(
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
  public MyOrdersFragmentPresenter get() {  
    // The providers are read in the order view, prefs, API. A null presenter from the module
    // becomes a NullPointerException with the fixed message.
    return Preconditions.checkNotNull(
        module.provideMyOrdersFragmentPresenter(
            viewProvider.get(), 
            prefsProvider.get(), 
            apiManagerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static OrderActivityModule_ProvideMyOrdersFragmentPresenterFactory create(
      OrderActivityModule module, 
      Provider<OrderActivityView> viewProvider, 
      Provider<PrefsManager> prefsProvider, 
      Provider<ApiManager> apiManagerProvider) {  
    return new OrderActivityModule_ProvideMyOrdersFragmentPresenterFactory(module, viewProvider, prefsProvider, apiManagerProvider);
  }

  /**
   * For callers that already hold the view, prefs and API objects, this bypasses the providers and
   * applies the same null check.
   */
  public static MyOrdersFragmentPresenter provideMyOrdersFragmentPresenter(
      OrderActivityModule instance, 
      OrderActivityView view, 
      PrefsManager prefs, 
      ApiManager apiManager) {
    return Preconditions.checkNotNull(
        instance.provideMyOrdersFragmentPresenter(view, prefs, apiManager),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
