/*
 * Sets the prefs and apiManager fields of a PushNotificationService instance after it has been
 * constructed. injectMembers reads the preferences provider first, then the API provider, and
 * writes each value into the matching field through the static helpers. Callers that already hold
 * the values can also use those helpers directly.
 */
package com.lorvovo.jh.firebase;

import com.lorvovo.jh.api.ApiManager;
import com.lorvovo.jh.di.presenter.PrefsManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PushNotificationService_MembersInjector implements MembersInjector<PushNotificationService> {
  private final Provider<PrefsManager> prefsProvider;

  private final Provider<ApiManager> apiManagerProvider;

  public PushNotificationService_MembersInjector(Provider<PrefsManager> prefsProvider,
      Provider<ApiManager> apiManagerProvider) {
    this.prefsProvider = prefsProvider;
    this.apiManagerProvider = apiManagerProvider;
  }

  public static MembersInjector<PushNotificationService> create(Provider<PrefsManager> prefsProvider,
      Provider<ApiManager> apiManagerProvider) {
    return new PushNotificationService_MembersInjector(prefsProvider, apiManagerProvider);
  }

  @Override
  public void injectMembers(PushNotificationService instance) {
    injectPrefs(instance, prefsProvider.get());
    injectApiManager(instance, apiManagerProvider.get());
  }

  /**
   * This assigns the field directly, so the service's fields cannot be private. Each call
   * overwrites whatever value the field held before.
   */
  public static void injectPrefs(PushNotificationService instance, PrefsManager prefs) {
    instance.prefs = prefs;
  }

  public static void injectApiManager(PushNotificationService instance, ApiManager apiManager) {
    instance.apiManager = apiManager;
  }
}
