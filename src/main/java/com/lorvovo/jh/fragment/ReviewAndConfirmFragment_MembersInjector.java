/*
 * Injects a ReviewAndConfirmFragment's presenter and ApiManager by assigning its presenter and
 * apiManager fields directly, not through setters. Those fields must therefore stay visible to
 * this package, and no setter logic runs. Both providers are read in injectMembers, presenter
 * first.
 */
package com.lorvovo.jh.fragment;

import com.lorvovo.jh.api.ApiManager;
import com.lorvovo.jh.di.presenter.IReviewAndConfirmFragmentPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ReviewAndConfirmFragment_MembersInjector implements MembersInjector<ReviewAndConfirmFragment> {
  private final Provider<IReviewAndConfirmFragmentPresenter> presenterProvider;

  private final Provider<ApiManager> apiManagerProvider;

  public ReviewAndConfirmFragment_MembersInjector(
      Provider<IReviewAndConfirmFragmentPresenter> presenterProvider, Provider<ApiManager> apiManagerProvider) {  
    this.presenterProvider = presenterProvider;  
    this.apiManagerProvider = apiManagerProvider;
  }

  public static MembersInjector<ReviewAndConfirmFragment> create(
      Provider<IReviewAndConfirmFragmentPresenter> presenterProvider, Provider<ApiManager> apiManagerProvider) {  
    return new ReviewAndConfirmFragment_MembersInjector(presenterProvider, apiManagerProvider);
  }

  @Override
  public void injectMembers(ReviewAndConfirmFragment instance) {  
    // If apiManagerProvider.get() throws, the presenter field has already been assigned.
    injectPresenter(instance, presenterProvider.get());
    injectApiManager(instance, apiManagerProvider.get());
  }

  public static void injectPresenter(ReviewAndConfirmFragment instance, IReviewAndConfirmFragmentPresenter presenter) {
    // This is a plain field write, so renaming the field or making it private breaks this line at
    // compile time.
    instance.presenter = presenter;
  }

  public static void injectApiManager(ReviewAndConfirmFragment instance, ApiManager apiManager) {
    instance.apiManager = apiManager;
  }
}
