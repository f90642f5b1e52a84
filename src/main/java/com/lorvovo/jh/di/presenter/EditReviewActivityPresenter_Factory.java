/*
 * Creates an EditReviewActivityPresenter from an EditReviewActivityView, a PrefsManager, an
 * ApiManager and a RealmManager. The factory holds only providers. get() resolves them in that
 * order and forwards them to newInstance, which constructs a new presenter, so repeated get()
 * calls never return the same presenter object.
 */
package com.lorvovo.jh.di.presenter;

import com.lorvovo.jh.api.ApiManager;
import com.lorvovo.jh.di.view.EditReviewActivityView;
import com.lorvovo.jh.realm.RealmManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EditReviewActivityPresenter_Factory implements Factory<EditReviewActivityPresenter> {
  private final Provider<EditReviewActivityView> viewProvider;
  private final Provider<PrefsManager> prefsProvider;
  private final Provider<ApiManager> apiManagerProvider;
  private final Provider<RealmManager> realmManagerProvider;

  /**
   * No null checks are made here; a null provider would surface only as a NullPointerException
   * when get() calls it.
   */
  public EditReviewActivityPresenter_Factory(Provider<EditReviewActivityView> viewProvider, Provider<PrefsManager> prefsProvider, Provider<ApiManager> apiManagerProvider, Provider<RealmManager> realmManagerProvider) {
    this.viewProvider = viewProvider;
    this.prefsProvider = prefsProvider;
    this.apiManagerProvider = apiManagerProvider;
    this.realmManagerProvider = realmManagerProvider;
  }

  @Override
  public EditReviewActivityPresenter get() {
    return newInstance(viewProvider.get(), prefsProvider.get(), apiManagerProvider.get(), realmManagerProvider.get());
  }

  public static EditReviewActivityPresenter_Factory create(Provider<EditReviewActivityView> viewProvider, Provider<PrefsManager> prefsProvider, Provider<ApiManager> apiManagerProvider, Provider<RealmManager> realmManagerProvider) {
    return new EditReviewActivityPresenter_Factory(viewProvider, prefsProvider, apiManagerProvider, realmManagerProvider);
  }

  /**
   * Static, so callers holding real instances can construct the presenter without wrapping them in
   * providers.
   */
  public static EditReviewActivityPresenter newInstance(EditReviewActivityView view, PrefsManager prefsProvider, ApiManager apiManagerProvider, RealmManager realmManagerProvider) {
    return new EditReviewActivityPresenter(view, prefsProvider, apiManagerProvider, realmManagerProvider);
  }
}
