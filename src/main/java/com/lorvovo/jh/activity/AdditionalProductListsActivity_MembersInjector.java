package com.lorvovo.jh.activity;

import com.lorvovo.jh.di.presenter.AdditionalProductListsActivityPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the presenter on AdditionalProductListsActivity through its setter.
 */
public final class AdditionalProductListsActivity_MembersInjector implements MembersInjector<AdditionalProductListsActivity> {
  /**
   * Holds the provider, not a presenter; get() is called on each injection.
   */
  private final Provider<AdditionalProductListsActivityPresenter> presenterProvider;

  public AdditionalProductListsActivity_MembersInjector(
      Provider<AdditionalProductListsActivityPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  /**
   * Same as the constructor; every call gives a new injector.
   */
  public static MembersInjector<AdditionalProductListsActivity> create(
      Provider<AdditionalProductListsActivityPresenter> presenterProvider) {
    return new AdditionalProductListsActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(AdditionalProductListsActivity instance) {
    // The setter runs on each call with a fresh get(); the presenter is shared only if the provider
    // is scoped.
    injectSetPresenter(instance, presenterProvider.get());
  }

  /**
   * Static so callers need no injector instance. setPresenter must stay non-private for this
   * package.
   */
  public static void injectSetPresenter(AdditionalProductListsActivity instance, AdditionalProductListsActivityPresenter presenter) {
    instance.setPresenter(presenter);
  }
}
