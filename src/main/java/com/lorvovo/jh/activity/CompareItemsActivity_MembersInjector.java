/*
 * Dagger's members injector for CompareItemsActivity. injectMembers takes a PrefsManager and
 * assigns it straight to the field, then takes a presenter and passes it through setPresenter.
 * Because the field is assigned first, setPresenter already sees prefsManager set. Each injection
 * calls both providers again.
 */
package com.lorvovo.jh.activity;

import com.lorvovo.jh.di.presenter.CompareItemsActivityPresenter;
import com.lorvovo.jh.di.presenter.PrefsManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CompareItemsActivity_MembersInjector implements MembersInjector<CompareItemsActivity> {
  /**
   * The field is assigned directly, so prefsManager must not be private in CompareItemsActivity.
   */
  private final Provider<PrefsManager> prefsManagerProvider;

  private final Provider<CompareItemsActivityPresenter> presenterProvider;

  public CompareItemsActivity_MembersInjector(
      Provider<PrefsManager> prefsManagerProvider,
      Provider<CompareItemsActivityPresenter> presenterProvider) {
    this.prefsManagerProvider = prefsManagerProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<CompareItemsActivity> create(
      Provider<PrefsManager> prefsManagerProvider,
      Provider<CompareItemsActivityPresenter> presenterProvider) {
    return new CompareItemsActivity_MembersInjector(prefsManagerProvider, presenterProvider);
  }

  @Override
  public void injectMembers(CompareItemsActivity instance) {
    // The field is assigned before the setter runs; if the presenter provider throws, prefsManager
    // stays set.
    injectPrefsManager(instance, prefsManagerProvider.get());
    injectSetPresenter(instance, presenterProvider.get());
  }

  public static void injectPrefsManager(CompareItemsActivity instance, PrefsManager prefsManager) {
    instance.prefsManager = prefsManager;
  }

  /**
   * The presenter goes through the activity's setter rather than a field, so any work in
   * setPresenter runs at injection time.
   */
  public static void injectSetPresenter(CompareItemsActivity instance, CompareItemsActivityPresenter presenter) {
    instance.setPresenter(presenter);
  }
}
