/*
 * Builds an AccountSettingsFragmentPresenter from four dependencies: an AccountActivityView, a
 * PrefsManager, a RealmManager and an ApiManager. The constructor and create() only store the
 * providers, so nothing is resolved until get(). get() pulls one value from each provider and
 * passes them to newInstance, which calls the presenter constructor, so each get() yields a new
 * presenter.
 */
package com.lorvovo.jh.di.presenter;

import com.lorvovo.jh.api.ApiManager;
import com.lorvovo.jh.di.view.AccountActivityView;
import com.lorvovo.jh.realm.RealmManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AccountSettingsFragmentPresenter_Factory implements Factory<AccountSettingsFragmentPresenter> {
  private final Provider<AccountActivityView> activityViewProvider;
  private final Provider<PrefsManager> prefsProvider;
  private final Provider<RealmManager> realmManagerProvider;
  private final Provider<ApiManager> apiManagerProvider;

  public AccountSettingsFragmentPresenter_Factory(Provider<AccountActivityView> activityViewProvider, Provider<PrefsManager> prefsProvider, Provider<RealmManager> realmManagerProvider, Provider<ApiManager> apiManagerProvider) {
    this.activityViewProvider = activityViewProvider;
    this.prefsProvider = prefsProvider;
    this.realmManagerProvider = realmManagerProvider;
    this.apiManagerProvider = apiManagerProvider;
  }

  @Override
  public AccountSettingsFragmentPresenter get() {
    return newInstance(activityViewProvider.get(), prefsProvider.get(), realmManagerProvider.get(), apiManagerProvider.get());
  }

  /**
   * Same as calling the constructor; none of the providers is invoked here.
   */
  public static AccountSettingsFragmentPresenter_Factory create(Provider<AccountActivityView> activityViewProvider, Provider<PrefsManager> prefsProvider, Provider<RealmManager> realmManagerProvider, Provider<ApiManager> apiManagerProvider) {
    return new AccountSettingsFragmentPresenter_Factory(activityViewProvider, prefsProvider, realmManagerProvider, apiManagerProvider);
  }

  /**
   * Takes already resolved objects, not providers, whatever the parameter names suggest, so
   * callers can build the presenter without going through get().
   */
  public static AccountSettingsFragmentPresenter newInstance(AccountActivityView activityView, PrefsManager prefsProvider, RealmManager realmManagerProvider, ApiManager apiManagerProvider) {
    return new AccountSettingsFragmentPresenter(activityView, prefsProvider, realmManagerProvider, apiManagerProvider);
  }
}
