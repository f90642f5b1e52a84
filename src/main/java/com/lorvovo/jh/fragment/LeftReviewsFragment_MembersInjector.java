/*
 * Injects an ApiManager and a PrefsManager into a LeftReviewsFragment through its setters. The
 * constructor only stores the two providers, so no instance is obtained until injectMembers runs.
 * That method calls get() on each provider and hands the result to the matching static inject
 * method. The static methods can also be called on their own to set one dependency.
 */
package com.lorvovo.jh.fragment;

import com.lorvovo.jh.api.ApiManager;
import com.lorvovo.jh.di.presenter.PrefsManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LeftReviewsFragment_MembersInjector implements MembersInjector<LeftReviewsFragment> {
  private final Provider<ApiManager> apiManagerProvider;

  private final Provider<PrefsManager> prefsProvider;

  public LeftReviewsFragment_MembersInjector(
      Provider<ApiManager> apiManagerProvider, Provider<PrefsManager> prefsProvider) {  
    this.apiManagerProvider = apiManagerProvider;  
    this.prefsProvider = prefsProvider;
  }

  public static MembersInjector<LeftReviewsFragment> create(
      Provider<ApiManager> apiManagerProvider, Provider<PrefsManager> prefsProvider) {  
    return new LeftReviewsFragment_MembersInjector(apiManagerProvider, prefsProvider);
  }

  @Override
  public void injectMembers(LeftReviewsFragment instance) {  
    // The API manager is set before the prefs, so if prefsProvider.get() throws, the fragment is
    // left with only the API manager set.
    injectSetApiManager(instance, apiManagerProvider.get());
    injectSetPrefs(instance, prefsProvider.get());
  }

  public static void injectSetApiManager(final LeftReviewsFragment instance, ApiManager apiManager) {
    instance.setApiManager(apiManager);
  }

  public static void injectSetPrefs(final LeftReviewsFragment instance, PrefsManager prefs) {
    instance.setPrefs(prefs);
  }
}
