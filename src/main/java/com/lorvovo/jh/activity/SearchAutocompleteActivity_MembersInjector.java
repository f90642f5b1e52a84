/*
 * Injects a SearchAutocompleteActivity. injectMembers fetches an ISearchAutocompletePresenter from
 * the provider held since construction and hands it to setPresenter through the static helper,
 * which callers that already hold a presenter can also use directly.
 */
package com.lorvovo.jh.activity;

import com.lorvovo.jh.di.presenter.ISearchAutocompletePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SearchAutocompleteActivity_MembersInjector
    implements MembersInjector<SearchAutocompleteActivity> {
  private final Provider<ISearchAutocompletePresenter> presenterProvider;

  public SearchAutocompleteActivity_MembersInjector(
      Provider<ISearchAutocompletePresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SearchAutocompleteActivity> create(
      Provider<ISearchAutocompletePresenter> presenterProvider) {
    return new SearchAutocompleteActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(SearchAutocompleteActivity instance) {
    // Nothing is cached here: get() runs once per injectMembers call, and its result goes straight
    // to the activity.
    injectSetPresenter(instance, presenterProvider.get());
  }

  public static void injectSetPresenter(
      SearchAutocompleteActivity instance, ISearchAutocompletePresenter presenter) {
    instance.setPresenter(presenter);
  }
}
