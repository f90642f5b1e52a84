/*
 * Supplies a PushNotificationsPresenter by resolving an ApiManager and passing it to
 * PushNotificationsModule.providePushNotificationsHistoryPresenter$app_prodRelease. The module and
 * the Provider are stored at construction, and resolution waits until get(). The static proxy does
 * the same call with an ApiManager already in hand.
 */
package com.lorvovo.jh.di.module;

import com.lorvovo.jh.api.ApiManager;
import com.lorvovo.jh.di.presenter.PushNotificationsPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PushNotificationsModule_ProvidePushNotificationsHistoryPresenter$app_prodReleaseFactory implements Factory<PushNotificationsPresenter> {
  private final PushNotificationsModule module;

  /**
   * Queried once per get() call. Whether it hands back a shared or a new ApiManager depends on the
   * Provider passed in, not on this factory.
   */
  private final Provider<ApiManager> apiManagerProvider;

  public PushNotificationsModule_ProvidePushNotificationsHistoryPresenter$app_prodReleaseFactory(
      PushNotificationsModule module,
      Provider<ApiManager> apiManagerProvider) {  
    this.module = module;
    this.apiManagerProvider = apiManagerProvider;
  }

  @Override
  public PushNotificationsPresenter get() {  
    // Each call resolves the ApiManager and runs the module method again, because no presenter is
    // kept here. A null presenter makes checkNotNull throw NullPointerException carrying the
    // message.
    return Preconditions.checkNotNull(
        module.providePushNotificationsHistoryPresenter$app_prodRelease(apiManagerProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static PushNotificationsModule_ProvidePushNotificationsHistoryPresenter$app_prodReleaseFactory create(
      PushNotificationsModule module,
      Provider<ApiManager> apiManagerProvider) {  
    return new PushNotificationsModule_ProvidePushNotificationsHistoryPresenter$app_prodReleaseFactory(module, apiManagerProvider);
  }

  /** 
   * Proxies {@link PushNotificationsModule#providePushNotificationsHistoryPresenter$app_prodRelease}.
   */
  public static PushNotificationsPresenter providePushNotificationsHistoryPresenter$app_prodRelease(
      PushNotificationsModule instance, ApiManager apiManager) {  
    // Same null rule as get(), but no Provider is involved.
    return Preconditions.checkNotNull(
        instance.providePushNotificationsHistoryPresenter$app_prodRelease(apiManager),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
