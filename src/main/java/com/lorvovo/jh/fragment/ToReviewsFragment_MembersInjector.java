/*
 * Gives a ToReviewsFragment its ApiManager and PrefsManager by calling setApiManager and setPrefs.
 * The constructor stores the two providers, which are not read until injectMembers runs. Each
 * static inject method can set a single dependency on its own.
 */
package com.lorvovo.jh.fragment;

import com.lorvovo.jh.api.ApiManager;
import com.lorvovo.jh.di.presenter.PrefsManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ToReviewsFragment_MembersInjector implements MembersInjector<ToReviewsFragment> {
  private final Provider<ApiManager> apiManagerProvider;

  private final Provider<PrefsManager> prefsProvider;

  public ToReviewsFragment_MembersInjector(
      Provider<ApiManager> apiManagerProvider, Provider<PrefsManager> prefsProvider) {  
    this.apiManagerProvider = apiManagerProvider;  
    this.prefsProvider = prefsProvider;
  }

  public static MembersInjector<ToReviewsFragment> create(
      Provider<ApiManager> apiManagerProvider, Provider<PrefsManager> prefsProvider) {  
    return new ToReviewsFragment_MembersInjector(apiManagerProvider, prefsProvider);
  }

  @Override
  public void injectMembers(ToReviewsFragment instance) {  
    // The API manager is set first, so if prefsProvider.get() throws, only that setter has run.
    injectSetApiManager(instance, apiManagerProvider.get());
    injectSetPrefs(instance, prefsProvider.get());
  }

  public static void injectSetApiManager(final ToReviewsFragment instance, ApiManager apiManager) {
    instance.setApiManager(apiManager);
  }

  public static void injectSetPrefs(final ToReviewsFragment instance, PrefsManager prefs) {
    instance.setPrefs(prefs);
  }
}
