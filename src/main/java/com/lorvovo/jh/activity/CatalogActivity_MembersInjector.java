package com.lorvovo.jh.activity;

import com.lorvovo.jh.di.presenter.CatalogActivityPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the catalog presenter on CatalogActivity through its setter.
 */
public final class CatalogActivity_MembersInjector implements MembersInjector<CatalogActivity> {
  /**
   * Holds the provider; get() runs on every injectMembers call.
   */
  private final Provider<CatalogActivityPresenter> presenterProvider;

  public CatalogActivity_MembersInjector(
      Provider<CatalogActivityPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  /**
   * Same as the constructor; every call gives a new injector.
   */
  public static MembersInjector<CatalogActivity> create(
      Provider<CatalogActivityPresenter> presenterProvider) {
    return new CatalogActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(CatalogActivity instance) {
    // The setter runs on each call with a fresh get(); the presenter is shared only if the provider
    // is scoped.
    injectSetPresenter(instance, presenterProvider.get());
  }

  /**
   * setPresenter must stay callable from this package, so it cannot be private.
   */
  public static void injectSetPresenter(CatalogActivity instance, CatalogActivityPresenter presenter) {
    instance.setPresenter(presenter);
  }
}
