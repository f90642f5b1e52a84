/*
 * Constructs OldICartFragmentPresenter objects for Dagger from four dependencies: the BaseActivity
 * view, PrefsManager, ApiManager and RealmManager. The constructor stores one provider for each of
 * them. get() resolves all four and forwards them to newInstance, which passes them to the
 * presenter's constructor in that same order.
 */
package com.lorvovo.jh.ui.old;

import com.lorvovo.jh.activity.BaseActivity;
import com.lorvovo.jh.api.ApiManager;
import com.lorvovo.jh.di.presenter.PrefsManager;
import com.lorvovo.jh.realm.RealmManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OldICartFragmentPresenter_Factory implements Factory<OldICartFragmentPresenter> {
  /**
   * Source of the activity handed to the presenter as its view, its first argument.
   */
  private final Provider<BaseActivity> viewProvider;

  private final Provider<PrefsManager> prefsProvider;

  private final Provider<ApiManager> apiManagerProvider;

  private final Provider<RealmManager> realmManagerProvider;

  public OldICartFragmentPresenter_Factory(Provider<BaseActivity> viewProvider,
      Provider<PrefsManager> prefsProvider, Provider<ApiManager> apiManagerProvider,
      Provider<RealmManager> realmManagerProvider) {
    this.viewProvider = viewProvider;
    this.prefsProvider = prefsProvider;
    this.apiManagerProvider = apiManagerProvider;
    this.realmManagerProvider = realmManagerProvider;
  }

  @Override
  public OldICartFragmentPresenter get() {
    // All four providers are resolved left to right on each call, so an exception from an earlier
    // one means the later ones are never queried; no presenter is cached.
    return newInstance(viewProvider.get(), prefsProvider.get(), apiManagerProvider.get(), realmManagerProvider.get());
  }

  public static OldICartFragmentPresenter_Factory create(Provider<BaseActivity> viewProvider,
      Provider<PrefsManager> prefsProvider, Provider<ApiManager> apiManagerProvider,
      Provider<RealmManager> realmManagerProvider) {
    return new OldICartFragmentPresenter_Factory(viewProvider, prefsProvider, apiManagerProvider, realmManagerProvider);
  }

  /**
   * The argument order must match the presenter constructor: view, prefs, API manager, then Realm
   * manager.
   */
  public static OldICartFragmentPresenter newInstance(BaseActivity view, PrefsManager prefs,
      ApiManager apiManager, RealmManager realmManager) {
    return new OldICartFragmentPresenter(view, prefs, apiManager, realmManager);
  }
}
