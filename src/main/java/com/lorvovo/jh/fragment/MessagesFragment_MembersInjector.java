/*
 * Gives a MessagesFragment its ApiManager and PrefsManager by calling setApiManager and then
 * setPrefs. The constructor stores both providers without touching them, and they are read only in
 * injectMembers, so each injection asks both of them again.
 */
package com.lorvovo.jh.fragment;

import com.lorvovo.jh.api.ApiManager;
import com.lorvovo.jh.di.presenter.PrefsManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MessagesFragment_MembersInjector implements MembersInjector<MessagesFragment> {
  private final Provider<ApiManager> apiManagerProvider;

  private final Provider<PrefsManager> prefsProvider;

  public MessagesFragment_MembersInjector(
      Provider<ApiManager> apiManagerProvider, Provider<PrefsManager> prefsProvider) {  
    this.apiManagerProvider = apiManagerProvider;  
    this.prefsProvider = prefsProvider;
  }

  public static MembersInjector<MessagesFragment> create(
      Provider<ApiManager> apiManagerProvider, Provider<PrefsManager> prefsProvider) {  
    return new MessagesFragment_MembersInjector(apiManagerProvider, prefsProvider);
  }

  @Override
  public void injectMembers(MessagesFragment instance) {  
    // Order matters on failure: if prefsProvider.get() throws, setApiManager has already run and
    // the fragment is only partly injected.
    injectSetApiManager(instance, apiManagerProvider.get());
    injectSetPrefs(instance, prefsProvider.get());
  }

  public static void injectSetApiManager(final MessagesFragment instance, ApiManager apiManager) {
    instance.setApiManager(apiManager);
  }

  public static void injectSetPrefs(final MessagesFragment instance, PrefsManager prefs) {
    instance.setPrefs(prefs);
  }
}
