package com.lorvovo.jh.activity;

import com.lorvovo.jh.di.presenter.HelpActivityPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the presenter field of HelpActivity.
 */
public final class HelpActivity_MembersInjector implements MembersInjector<HelpActivity> {
  /**
   * The provider is held until injection, so the presenter is resolved once per injectMembers
   * call.
   */
  private final Provider<HelpActivityPresenter> presenterProvider;

  public HelpActivity_MembersInjector(
      Provider<HelpActivityPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<HelpActivity> create(
      Provider<HelpActivityPresenter> presenterProvider) {
    return new HelpActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(HelpActivity instance) {
    // Direct field write; the field must stay non-private and visible from this package.
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Writes the field with no check. A null from the caller is stored as it is.
   */
  public static void injectPresenter(HelpActivity instance, HelpActivityPresenter presenter) {
    instance.presenter = presenter;
  }
}
