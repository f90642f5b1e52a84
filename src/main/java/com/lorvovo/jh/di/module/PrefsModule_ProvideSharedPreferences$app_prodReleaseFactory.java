/*
 * Produces SharedPreferences by taking the Application from a provider and passing it to the
 * PrefsModule method. The result is the input type that the PrefsManager factory in this package
 * asks for. get() runs the module method again on every call.
 */
package com.lorvovo.jh.di.module;

import android.app.Application;
import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PrefsModule_ProvideSharedPreferences$app_prodReleaseFactory implements Factory<SharedPreferences> {
  private final PrefsModule module;

  private final Provider<Application> appProvider;

  public PrefsModule_ProvideSharedPreferences$app_prodReleaseFactory(
      PrefsModule module, 
      Provider<Application> appProvider) {  
    this.module = module;
    this.appProvider = appProvider;
  }

  @Override
  public SharedPreferences get() {  
    // The Application is read first. A null SharedPreferences from the module becomes a
    // NullPointerException with the fixed message rather than reaching consumers.
    return Preconditions.checkNotNull(
        module.provideSharedPreferences$app_prodRelease(appProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static PrefsModule_ProvideSharedPreferences$app_prodReleaseFactory create(
      PrefsModule module, 
      Provider<Application> appProvider) {  
    return new PrefsModule_ProvideSharedPreferences$app_prodReleaseFactory(module, appProvider);
  }

  /**
   * Static path for a caller that already holds the Application, with the same non-null rule.
   */
  public static SharedPreferences provideSharedPreferences$app_prodRelease(
      PrefsModule instance, 
      Application app) {
    return Preconditions.checkNotNull(
        instance.provideSharedPreferences$app_prodRelease(app),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
