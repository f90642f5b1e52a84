/*
 * Assembles a DeliveryAddressFragmentPresenter from five dependencies: a CheckoutActivityView, a
 * PrefsManager, an ApiManager, a RealmManager and an AwesomeValidation. The constructor and
 * create() only keep the five providers. get() queries each provider in that order and passes the
 * values to newInstance, which calls the presenter constructor and so produces a new presenter
 * every time.
 */
package com.lorvovo.jh.di.presenter;

import com.lorvovo.jh.api.ApiManager;
import com.lorvovo.jh.di.view.CheckoutActivityView;
import com.lorvovo.jh.realm.RealmManager;
import com.basgeekball.awesomevalidation.AwesomeValidation;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DeliveryAddressFragmentPresenter_Factory implements Factory<DeliveryAddressFragmentPresenter> {
  /**
   * Typed as the checkout activity's view, so the presenter receives that activity-level view
   * rather than a view type of its own.
   */
  private final Provider<CheckoutActivityView> activityViewProvider;
  private final Provider<PrefsManager> prefsManagerProvider;
  private final Provider<ApiManager> apiManagerProvider;
  private final Provider<RealmManager> realmManagerProvider;
  private final Provider<AwesomeValidation> mAwesomeValidationProvider;

  public DeliveryAddressFragmentPresenter_Factory(Provider<CheckoutActivityView> activityViewProvider, Provider<PrefsManager> prefsManagerProvider, Provider<ApiManager> apiManagerProvider, Provider<RealmManager> realmManagerProvider, Provider<AwesomeValidation> mAwesomeValidationProvider) {
    this.activityViewProvider = activityViewProvider;
    this.prefsManagerProvider = prefsManagerProvider;
    this.apiManagerProvider = apiManagerProvider;
    this.realmManagerProvider = realmManagerProvider;
    this.mAwesomeValidationProvider = mAwesomeValidationProvider;
  }

  @Override
  public DeliveryAddressFragmentPresenter get() {
    // Five provider lookups happen per call. If any of them fails, construction stops and the
    // exception propagates, and the providers called before it have already run.
    return newInstance(activityViewProvider.get(), prefsManagerProvider.get(), apiManagerProvider.get(), realmManagerProvider.get(), mAwesomeValidationProvider.get());
  }

  public static DeliveryAddressFragmentPresenter_Factory create(Provider<CheckoutActivityView> activityViewProvider, Provider<PrefsManager> prefsManagerProvider, Provider<ApiManager> apiManagerProvider, Provider<RealmManager> realmManagerProvider, Provider<AwesomeValidation> mAwesomeValidationProvider) {
    return new DeliveryAddressFragmentPresenter_Factory(activityViewProvider, prefsManagerProvider, apiManagerProvider, realmManagerProvider, mAwesomeValidationProvider);
  }

  /**
   * Parameters are resolved instances, even where their names end in Provider.
   */
  public static DeliveryAddressFragmentPresenter newInstance(CheckoutActivityView activityView, PrefsManager prefsManagerProvider, ApiManager apiManagerProvider, RealmManager realmManagerProvider, AwesomeValidation mAwesomeValidation) {
    return new DeliveryAddressFragmentPresenter(activityView, prefsManagerProvider, apiManagerProvider, realmManagerProvider, mAwesomeValidation);
  }
}
