/*
 * Creates a CreditCardActivityPresenter from a CreditCardActivityView, an ApiManager, an
 * AwesomeValidation and a PrefsManager. PrefsManager comes last in the fields, in the constructor
 * arguments and in get(), so the order is view, ApiManager, validator, then prefs. Each call to
 * get() resolves all four providers again and constructs a new presenter through newInstance.
 */
package com.lorvovo.jh.di.presenter;

import com.lorvovo.jh.api.ApiManager;
import com.lorvovo.jh.di.view.CreditCardActivityView;
import com.basgeekball.awesomevalidation.AwesomeValidation;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CreditCardActivityPresenter_Factory implements Factory<CreditCardActivityPresenter> {
  private final Provider<CreditCardActivityView> viewProvider;
  private final Provider<ApiManager> apiManagerProvider;
  private final Provider<AwesomeValidation> mAwesomeValidationProvider;
  private final Provider<PrefsManager> prefsManagerProvider;

  public CreditCardActivityPresenter_Factory(Provider<CreditCardActivityView> viewProvider, Provider<ApiManager> apiManagerProvider, Provider<AwesomeValidation> mAwesomeValidationProvider, Provider<PrefsManager> prefsManagerProvider) {
    this.viewProvider = viewProvider;
    this.apiManagerProvider = apiManagerProvider;
    this.mAwesomeValidationProvider = mAwesomeValidationProvider;
    this.prefsManagerProvider = prefsManagerProvider;
  }

  @Override
  public CreditCardActivityPresenter get() {
    // All four types differ, so passing the values in the wrong order would fail to compile rather
    // than silently send a dependency to the wrong parameter.
    return newInstance(viewProvider.get(), apiManagerProvider.get(), mAwesomeValidationProvider.get(), prefsManagerProvider.get());
  }

  public static CreditCardActivityPresenter_Factory create(Provider<CreditCardActivityView> viewProvider, Provider<ApiManager> apiManagerProvider, Provider<AwesomeValidation> mAwesomeValidationProvider, Provider<PrefsManager> prefsManagerProvider) {
    return new CreditCardActivityPresenter_Factory(viewProvider, apiManagerProvider, mAwesomeValidationProvider, prefsManagerProvider);
  }

  /**
   * Called by get(), and callable directly with already built objects; the parameter named
   * prefsManagerProvider is a PrefsManager instance.
   */
  public static CreditCardActivityPresenter newInstance(CreditCardActivityView view, ApiManager apiManagerProvider, AwesomeValidation mAwesomeValidation, PrefsManager prefsManagerProvider) {
    return new CreditCardActivityPresenter(view, apiManagerProvider, mAwesomeValidation, prefsManagerProvider);
  }
}
