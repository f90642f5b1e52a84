/*
 * Creates OldCategoryFragmentPresenter objects for Dagger. It pulls a BaseActivity and an
 * ApiManager from two stored providers and hands them, in that order, to the presenter's
 * constructor through newInstance.
 */
package com.lorvovo.jh.ui.old;

import com.lorvovo.jh.activity.BaseActivity;
import com.lorvovo.jh.api.ApiManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OldCategoryFragmentPresenter_Factory implements Factory<OldCategoryFragmentPresenter> {
  /**
   * Supplies the activity that becomes the presenter's first constructor argument.
   */
  private final Provider<BaseActivity> activityViewProvider;

  private final Provider<ApiManager> apiManagerProvider;

  public OldCategoryFragmentPresenter_Factory(Provider<BaseActivity> activityViewProvider,
      Provider<ApiManager> apiManagerProvider) {
    this.activityViewProvider = activityViewProvider;
    this.apiManagerProvider = apiManagerProvider;
  }

  @Override
  public OldCategoryFragmentPresenter get() {
    // Java evaluates the arguments left to right, so the activity provider is queried before the
    // API provider, and a failure in the first stops the second from being asked. No result is
    // cached.
    return newInstance(activityViewProvider.get(), apiManagerProvider.get());
  }

  public static OldCategoryFragmentPresenter_Factory create(
      Provider<BaseActivity> activityViewProvider, Provider<ApiManager> apiManagerProvider) {
    return new OldCategoryFragmentPresenter_Factory(activityViewProvider, apiManagerProvider);
  }

  public static OldCategoryFragmentPresenter newInstance(BaseActivity activityView,
      ApiManager apiManager) {
    return new OldCategoryFragmentPresenter(activityView, apiManager);
  }
}
