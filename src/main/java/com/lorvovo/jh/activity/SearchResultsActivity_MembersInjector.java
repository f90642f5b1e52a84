/*
 * Gives a SearchResultsActivity its SearchActivityPresenter. The constructor or create stores a
 * provider, and injectMembers takes one presenter from it and applies it through setPresenter
 * rather than a field write.
 */
package com.lorvovo.jh.activity;

import com.lorvovo.jh.di.presenter.SearchActivityPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SearchResultsActivity_MembersInjector
    implements MembersInjector<SearchResultsActivity> {
  private final Provider<SearchActivityPresenter> presenterProvider;

  public SearchResultsActivity_MembersInjector(
      Provider<SearchActivityPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SearchResultsActivity> create(
      Provider<SearchActivityPresenter> presenterProvider) {
    return new SearchResultsActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(SearchResultsActivity instance) {
    injectSetPresenter(instance, presenterProvider.get());
  }

  public static void injectSetPresenter(
      SearchResultsActivity instance, SearchActivityPresenter presenter) {
    // The value goes through the activity's setter, so any logic that setter carries runs during
    // injection.
    instance.setPresenter(presenter);
  }
}
