/*
 * Injects a WishlistActivity with two dependencies, each from its own provider. A PrefsManager is
 * written directly into the activity's prefsManager field, and a WishlistFragmentPresenter is
 * passed to setPresenter. Either static helper can be called alone when its value already exists.
 */
package com.lorvovo.jh.activity;

import com.lorvovo.jh.di.presenter.PrefsManager;
import com.lorvovo.jh.di.presenter.WishlistFragmentPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WishlistActivity_MembersInjector implements MembersInjector<WishlistActivity> {
  private final Provider<PrefsManager> prefsManagerProvider;

  private final Provider<WishlistFragmentPresenter> presenterProvider;

  public WishlistActivity_MembersInjector(
      Provider<PrefsManager> prefsManagerProvider,
      Provider<WishlistFragmentPresenter> presenterProvider) {
    this.prefsManagerProvider = prefsManagerProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<WishlistActivity> create(
      Provider<PrefsManager> prefsManagerProvider,
      Provider<WishlistFragmentPresenter> presenterProvider) {
    return new WishlistActivity_MembersInjector(prefsManagerProvider, presenterProvider);
  }

  @Override
  public void injectMembers(WishlistActivity instance) {
    // The field is set before setPresenter runs, so code inside the setter can already read
    // prefsManager; swapping these two lines would change that.
    injectPrefsManager(instance, prefsManagerProvider.get());
    injectSetPresenter(instance, presenterProvider.get());
  }

  public static void injectPrefsManager(WishlistActivity instance, PrefsManager prefsManager) {
    instance.prefsManager = prefsManager;
  }

  public static void injectSetPresenter(
      WishlistActivity instance, WishlistFragmentPresenter presenter) {
    instance.setPresenter(presenter);
  }
}
