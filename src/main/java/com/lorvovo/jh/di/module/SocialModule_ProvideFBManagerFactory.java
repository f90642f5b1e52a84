/*
 * Produces an FBManager by resolving an Application and an ApiManager and passing them to
 * SocialModule.provideFBManager. The module and both Providers are stored at construction. Each
 * get() resolves both inputs and calls the module again. The static proxy accepts resolved values.
 */
package com.lorvovo.jh.di.module;

import android.app.Application;

import com.lorvovo.jh.api.ApiManager;
import com.lorvovo.jh.di.presenter.FBManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SocialModule_ProvideFBManagerFactory implements Factory<FBManager> {
  private final SocialModule module;

  /**
   * Despite its name, this Provider yields an Application, not an arbitrary Context, so only the
   * application object can be supplied.
   */
  private final Provider<Application> contextProvider;

  private final Provider<ApiManager> apiManagerProvider;

  public SocialModule_ProvideFBManagerFactory(
      SocialModule module,
      Provider<Application> contextProvider,
      Provider<ApiManager> apiManagerProvider) {  
    this.module = module;
    this.contextProvider = contextProvider;
    this.apiManagerProvider = apiManagerProvider;
  }

  @Override
  public FBManager get() {  
    // The Application is resolved before the ApiManager, matching provideFBManager's parameter
    // order. Nothing is kept between calls. A null FBManager makes checkNotNull throw
    // NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideFBManager(
            contextProvider.get(),
            apiManagerProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static SocialModule_ProvideFBManagerFactory create(
      SocialModule module,
      Provider<Application> contextProvider,
      Provider<ApiManager> apiManagerProvider) {  
    return new SocialModule_ProvideFBManagerFactory(module, contextProvider, apiManagerProvider);
  }

  /** 
   * Proxies {@link SocialModule#provideFBManager}.
   */
  public static FBManager provideFBManager(
      SocialModule instance, Application context, ApiManager apiManager) {  
    // Same call and null rule, for an Application and ApiManager already in hand.
    return Preconditions.checkNotNull(
        instance.provideFBManager(context, apiManager),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
