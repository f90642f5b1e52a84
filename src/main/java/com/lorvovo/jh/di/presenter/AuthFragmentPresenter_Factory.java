/*
 * Produces an AuthFragmentPresenter from six dependencies: an AuthActivityView, a PrefsManager, an
 * ApiManager, an FBManager, a RealmManager and an AwesomeValidation. The constructor keeps the six
 * providers without calling them. get() asks each provider for a value in declaration order and
 * forwards the values to newInstance, which calls the presenter constructor, so every get()
 * returns a separate presenter.
 */
package com.lorvovo.jh.di.presenter;

import com.lorvovo.jh.api.ApiManager;
import com.lorvovo.jh.di.view.AuthActivityView;
import com.lorvovo.jh.realm.RealmManager;
import com.basgeekball.awesomevalidation.AwesomeValidation;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AuthFragmentPresenter_Factory implements Factory<AuthFragmentPresenter> {
  private final Provider<AuthActivityView> viewProvider;
  private final Provider<PrefsManager> prefsProvider;
  private final Provider<ApiManager> apiManagerProvider;
  /**
   * FBManager_Factory in this package builds an FBManager from a Context and an ApiManager; if it
   * backs this provider, each get() here also resolves those two.
   */
  private final Provider<FBManager> fbManagerProvider;
  private final Provider<RealmManager> realmManagerProvider;
  private final Provider<AwesomeValidation> mAwesomeValidationProvider;

  public AuthFragmentPresenter_Factory(Provider<AuthActivityView> viewProvider, Provider<PrefsManager> prefsProvider, Provider<ApiManager> apiManagerProvider, Provider<FBManager> fbManagerProvider, Provider<RealmManager> realmManagerProvider, Provider<AwesomeValidation> mAwesomeValidationProvider) {
    this.viewProvider = viewProvider;
    this.prefsProvider = prefsProvider;
    this.apiManagerProvider = apiManagerProvider;
    this.fbManagerProvider = fbManagerProvider;
    this.realmManagerProvider = realmManagerProvider;
    this.mAwesomeValidationProvider = mAwesomeValidationProvider;
  }

  @Override
  public AuthFragmentPresenter get() {
    // Six provider calls happen on each get(); if any of them throws, no presenter is built and
    // the exception propagates to the caller.
    return newInstance(viewProvider.get(), prefsProvider.get(), apiManagerProvider.get(), fbManagerProvider.get(), realmManagerProvider.get(), mAwesomeValidationProvider.get());
  }

  public static AuthFragmentPresenter_Factory create(Provider<AuthActivityView> viewProvider, Provider<PrefsManager> prefsProvider, Provider<ApiManager> apiManagerProvider, Provider<FBManager> fbManagerProvider, Provider<RealmManager> realmManagerProvider, Provider<AwesomeValidation> mAwesomeValidationProvider) {
    return new AuthFragmentPresenter_Factory(viewProvider, prefsProvider, apiManagerProvider, fbManagerProvider, realmManagerProvider, mAwesomeValidationProvider);
  }

  /**
   * The arguments are resolved instances despite the Provider suffix on their names, and their
   * order matches the presenter constructor exactly.
   */
  public static AuthFragmentPresenter newInstance(AuthActivityView view, PrefsManager prefsProvider, ApiManager apiManagerProvider, FBManager fbManagerProvider, RealmManager realmManagerProvider, AwesomeValidation mAwesomeValidation) {
    return new AuthFragmentPresenter(view, prefsProvider, apiManagerProvider, fbManagerProvider, realmManagerProvider, mAwesomeValidation);
  }
}
