/*
 * Builds ReviewAndConfirmFragmentPresenter objects by passing four dependencies to its
 * constructor. The four providers are stored when the factory is created. Each get() call reads
 * one value from each provider and passes them, in a fixed order, to newInstance, which calls the
 * presenter constructor. create is the static way to build a factory from providers, and
 * newInstance lets a caller that already holds the four values build a presenter directly.
 */
package com.lorvovo.jh.di.presenter;

import com.lorvovo.jh.api.ApiManager;
import com.lorvovo.jh.di.view.CheckoutActivityView;
import com.lorvovo.jh.realm.RealmManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ReviewAndConfirmFragmentPresenter_Factory implements Factory<ReviewAndConfirmFragmentPresenter> {
  private final Provider<CheckoutActivityView> activityViewProvider;

  private final Provider<PrefsManager> prefsProvider;

  private final Provider<ApiManager> apiManagerProvider;

  private final Provider<RealmManager> realmManagerProvider;

  public ReviewAndConfirmFragmentPresenter_Factory(
      Provider<CheckoutActivityView> activityViewProvider,
      Provider<PrefsManager> prefsProvider,
      Provider<ApiManager> apiManagerProvider,
      Provider<RealmManager> realmManagerProvider) {
    this.activityViewProvider = activityViewProvider;
    this.prefsProvider = prefsProvider;
    this.apiManagerProvider = apiManagerProvider;
    this.realmManagerProvider = realmManagerProvider;
  }

  /**
   * The providers are read in argument order: view, prefs, API, then Realm. If any provider
   * throws, no presenter is built.
   */
  @Override
  public ReviewAndConfirmFragmentPresenter get() {
    return newInstance(
        activityViewProvider.get(),
        prefsProvider.get(),
        apiManagerProvider.get(),
        realmManagerProvider.get());
  }

  public static ReviewAndConfirmFragmentPresenter_Factory create(
      Provider<CheckoutActivityView> activityViewProvider,
      Provider<PrefsManager> prefsProvider,
      Provider<ApiManager> apiManagerProvider,
      Provider<RealmManager> realmManagerProvider) {
    return new ReviewAndConfirmFragmentPresenter_Factory(
        activityViewProvider, prefsProvider, apiManagerProvider, realmManagerProvider);
  }

  /**
   * The arguments are passed through unchanged, and nothing here checks them for null.
   */
  public static ReviewAndConfirmFragmentPresenter newInstance(CheckoutActivityView activityView,
      PrefsManager prefs, ApiManager apiManager, RealmManager realmManager) {
    return new ReviewAndConfirmFragmentPresenter(
        activityView, prefs, apiManager, realmManager);
  }
}
