/*
 * Creates a PrefsManager by reading SharedPreferences from a provider and passing it to the
 * PrefsModule method. The same PrefsModule also has a factory in this package that produces
 * SharedPreferences from an Application. Each get() reads the provider and calls the module again.
 */
package com.lorvovo.jh.di.module;

import android.content.SharedPreferences;

import com.lorvovo.jh.di.presenter.PrefsManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PrefsModule_ProvidePrefsManager$app_prodReleaseFactory implements Factory<PrefsManager> {
  private final PrefsModule module;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  /**
   * The module and provider are kept as given. A null in either one fails only when get()
   * dereferences it.
   */
  public PrefsModule_ProvidePrefsManager$app_prodReleaseFactory(
      PrefsModule module, 
      Provider<SharedPreferences> sharedPreferencesProvider) {  
    this.module = module;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public PrefsManager get() {  
    // The SharedPreferences is fetched before the module is called, so an exception from that
    // provider means no PrefsManager is built. A null manager triggers the fixed-message
    // NullPointerException.
    return Preconditions.checkNotNull(
        module.providePrefsManager$app_prodRelease(sharedPreferencesProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static PrefsModule_ProvidePrefsManager$app_prodReleaseFactory create(
      PrefsModule module, 
      Provider<SharedPreferences> sharedPreferencesProvider) {  
    return new PrefsModule_ProvidePrefsManager$app_prodReleaseFactory(module, sharedPreferencesProvider);
  }

  /**
   * Calls the module directly with a SharedPreferences the caller supplies, under the same null
   * check.
   */
  public static PrefsManager providePrefsManager$app_prodRelease(
      PrefsModule instance, 
      SharedPreferences sharedPreferences) {
    return Preconditions.checkNotNull(
        instance.providePrefsManager$app_prodRelease(sharedPreferences),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
