/*
 * Creates a FilterActivityPresenter from a FilterActivityView and an ApiManager. The constructor
 * only stores the two providers. get() pulls one value from each and passes them to newInstance,
 * so every call builds a new presenter, while the lifetimes of the dependencies follow their
 * providers.
 */
package com.lorvovo.jh.di.presenter;

import com.lorvovo.jh.api.ApiManager;
import com.lorvovo.jh.di.view.FilterActivityView;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FilterActivityPresenter_Factory implements Factory<FilterActivityPresenter> {
  private final Provider<FilterActivityView> activityViewProvider;
  private final Provider<ApiManager> apiManagerProvider;

  public FilterActivityPresenter_Factory(Provider<FilterActivityView> activityViewProvider, Provider<ApiManager> apiManagerProvider) {
    this.activityViewProvider = activityViewProvider;
    this.apiManagerProvider = apiManagerProvider;
  }

  @Override
  public FilterActivityPresenter get() {
    return newInstance(activityViewProvider.get(), apiManagerProvider.get());
  }

  /**
   * Equivalent to the public constructor; it lets callers obtain the factory without resolving
   * anything.
   */
  public static FilterActivityPresenter_Factory create(Provider<FilterActivityView> activityViewProvider, Provider<ApiManager> apiManagerProvider) {
    return new FilterActivityPresenter_Factory(activityViewProvider, apiManagerProvider);
  }

  public static FilterActivityPresenter newInstance(FilterActivityView activityView, ApiManager apiManagerProvider) {
    return new FilterActivityPresenter(activityView, apiManagerProvider);
  }
}
