package com.lorvovo.jh.activity;

import com.lorvovo.jh.di.presenter.HelpFragmentPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the help presenter on HelpFragment through its setter.
 */
public final class HelpFragment_MembersInjector implements MembersInjector<HelpFragment> {
  /**
   * Resolved lazily, so building the injector creates no presenter.
   */
  private final Provider<HelpFragmentPresenter> presenterProvider;

  public HelpFragment_MembersInjector(
      Provider<HelpFragmentPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<HelpFragment> create(
      Provider<HelpFragmentPresenter> presenterProvider) {
    return new HelpFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(HelpFragment instance) {
    // The setter runs on each call with a fresh get(); the presenter is shared only if the provider
    // is scoped.
    injectSetPresenter(instance, presenterProvider.get());
  }

  /**
   * Kotlin keeps the backing field private, so the injected value goes through setPresenter.
   */
  public static void injectSetPresenter(HelpFragment instance, HelpFragmentPresenter presenter) {
    instance.setPresenter(presenter);
  }
}
