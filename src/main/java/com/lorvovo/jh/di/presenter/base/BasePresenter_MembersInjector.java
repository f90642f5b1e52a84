/*
 * Sets the prefs field of any BasePresenter after the presenter has been built, rather than
 * through its constructor. The value comes from a single PrefsManager provider.
 */
package com.lorvovo.jh.di.presenter.base;

import com.lorvovo.jh.di.presenter.PrefsManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BasePresenter_MembersInjector<View> implements MembersInjector<BasePresenter<View>> {
  private final Provider<PrefsManager> prefsProvider;

  public BasePresenter_MembersInjector(Provider<PrefsManager> prefsProvider) {
    this.prefsProvider = prefsProvider;
  }

  public static <View> MembersInjector<BasePresenter<View>> create(
      Provider<PrefsManager> prefsProvider) {
    return new BasePresenter_MembersInjector<View>(prefsProvider);
  }

  @Override
  public void injectMembers(BasePresenter<View> instance) {
    injectPrefs(instance, prefsProvider.get());
  }

  /**
   * This writes the field directly, so the field must be visible from this package. injectMembers
   * calls it with whatever value the provider returns.
   */
  public static <View> void injectPrefs(BasePresenter<View> instance, PrefsManager prefs) {
    instance.prefs = prefs;
  }
}
