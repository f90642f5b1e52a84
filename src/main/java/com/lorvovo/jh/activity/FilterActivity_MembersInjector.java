package com.lorvovo.jh.activity;

import com.lorvovo.jh.di.presenter.FilterActivityPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the filter presenter on FilterActivity through its setter.
 */
public final class FilterActivity_MembersInjector implements MembersInjector<FilterActivity> {
  /**
   * The provider is kept, not resolved at construction, so the presenter is created only when
   * injection runs.
   */
  private final Provider<FilterActivityPresenter> presenterProvider;

  public FilterActivity_MembersInjector(
      Provider<FilterActivityPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<FilterActivity> create(
      Provider<FilterActivityPresenter> presenterProvider) {
    return new FilterActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(FilterActivity instance) {
    // The setter runs on each call with a fresh get(); the presenter is shared only if the provider
    // is scoped.
    injectSetPresenter(instance, presenterProvider.get());
  }

  /**
   * The setter is used because the Kotlin backing field is private to Java code.
   */
  public static void injectSetPresenter(FilterActivity instance, FilterActivityPresenter presenter) {
    instance.setPresenter(presenter);
  }
}
