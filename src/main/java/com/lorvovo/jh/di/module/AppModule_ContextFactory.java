package com.lorvovo.jh.di.module;

import android.app.Application;
import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Factory for the application Context. It has no module field because context is called
 * statically on the AppModule object.
 */
public final class AppModule_ContextFactory implements Factory<Context> {
  private final Provider<Application> appProvider;

  /**
   * Only the Application provider is kept. The Context is derived from it on each get().
   */
  public AppModule_ContextFactory(Provider<Application> appProvider) {
    this.appProvider = appProvider;
  }

  @Override
  public Context get() {
    return context(appProvider.get());
  }

  /**
   * Equivalent to the constructor. No Application is read until get().
   */
  public static AppModule_ContextFactory create(Provider<Application> appProvider) {
    return new AppModule_ContextFactory(appProvider);
  }

  /**
   * Proxies {@link AppModule#context}.
   */
  public static Context context(Application app) {
    // The Application is handed straight to the static AppModule.context. A null result throws
    // NullPointerException instead of being returned as the Context.
    return Preconditions.checkNotNull(
        AppModule.context(app), "Cannot return null from a non-@Nullable @Provides method");
  }
}
