/*
 * Injects an ApiManager and a PrefsManager into an UnreadMessagesFragment through setApiManager
 * and then setPrefs. The constructor and create only keep the providers, and injectMembers reads
 * both each time it is called, so injecting again calls both setters again.
 */
package com.lorvovo.jh.fragment;

import com.lorvovo.jh.api.ApiManager;
import com.lorvovo.jh.di.presenter.PrefsManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UnreadMessagesFragment_MembersInjector implements MembersInjector<UnreadMessagesFragment> {
  private final Provider<ApiManager> apiManagerProvider;

  private final Provider<PrefsManager> prefsProvider;

  public UnreadMessagesFragment_MembersInjector(
      Provider<ApiManager> apiManagerProvider, Provider<PrefsManager> prefsProvider) {  
    this.apiManagerProvider = apiManagerProvider;  
    this.prefsProvider = prefsProvider;
  }

  public static MembersInjector<UnreadMessagesFragment> create(
      Provider<ApiManager> apiManagerProvider, Provider<PrefsManager> prefsProvider) {  
    return new UnreadMessagesFragment_MembersInjector(apiManagerProvider, prefsProvider);
  }

  @Override
  public void injectMembers(UnreadMessagesFragment instance) {  
    // If prefsProvider.get() throws, setApiManager has already run and the fragment holds only the
    // API manager.
    injectSetApiManager(instance, apiManagerProvider.get());
    injectSetPrefs(instance, prefsProvider.get());
  }

  public static void injectSetApiManager(final UnreadMessagesFragment instance, ApiManager apiManager) {
    instance.setApiManager(apiManager);
  }

  public static void injectSetPrefs(final UnreadMessagesFragment instance, PrefsManager prefs) {
    instance.setPrefs(prefs);
  }
}
