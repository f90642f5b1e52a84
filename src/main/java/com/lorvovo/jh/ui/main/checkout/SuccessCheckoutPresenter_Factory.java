/*
 * Builds a SuccessCheckoutPresenter from four providers: the preferences manager and the user,
 * cart and market interactors. get() asks each provider once per call, in that order, and passes
 * the results to newInstance, which calls the constructor with the same argument order. No
 * presenter is kept here, so each get() builds a new one. create and the public constructor only
 * store the providers, and newInstance serves callers that already hold the four values.
 */
package com.lorvovo.jh.ui.main.checkout;

import com.lorvovo.jh.di.presenter.PrefsManager;
import com.lorvovo.jh.ui.domain.ICartInteractor;
import com.lorvovo.jh.ui.domain.IMarketInteractor;
import com.lorvovo.jh.ui.domain.UserInteractor;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds SuccessCheckoutPresenter. The user interactor is the concrete class, the cart and market
 * interactors their interfaces.
 */
public final class SuccessCheckoutPresenter_Factory implements Factory<SuccessCheckoutPresenter> {
  /**
   * The order of the four fields matches the presenter constructor's parameters, and this one is
   * passed first.
   */
  private final Provider<PrefsManager> prefsManagerProvider;

  private final Provider<UserInteractor> userInteractorProvider;

  private final Provider<ICartInteractor> cartInteractorProvider;

  private final Provider<IMarketInteractor> marketInteractorProvider;

  public SuccessCheckoutPresenter_Factory(
      Provider<PrefsManager> prefsManagerProvider,
      Provider<UserInteractor> userInteractorProvider,
      Provider<ICartInteractor> cartInteractorProvider,
      Provider<IMarketInteractor> marketInteractorProvider) {
    this.prefsManagerProvider = prefsManagerProvider;
    this.userInteractorProvider = userInteractorProvider;
    this.cartInteractorProvider = cartInteractorProvider;
    this.marketInteractorProvider = marketInteractorProvider;
  }

  @Override
  public SuccessCheckoutPresenter get() {
    // Each call takes values from the providers anew; whether they are shared depends on how those
    // providers are scoped.
    return newInstance(prefsManagerProvider.get(), userInteractorProvider.get(), cartInteractorProvider.get(), marketInteractorProvider.get());
  }

  public static SuccessCheckoutPresenter_Factory create(
      Provider<PrefsManager> prefsManagerProvider,
      Provider<UserInteractor> userInteractorProvider,
      Provider<ICartInteractor> cartInteractorProvider,
      Provider<IMarketInteractor> marketInteractorProvider) {
    return new SuccessCheckoutPresenter_Factory(prefsManagerProvider, userInteractorProvider, cartInteractorProvider, marketInteractorProvider);
  }

  public static SuccessCheckoutPresenter newInstance(PrefsManager prefsManager, UserInteractor userInteractor, ICartInteractor cartInteractor, IMarketInteractor marketInteractor) {
    return new SuccessCheckoutPresenter(prefsManager, userInteractor, cartInteractor, marketInteractor);
  }
}
