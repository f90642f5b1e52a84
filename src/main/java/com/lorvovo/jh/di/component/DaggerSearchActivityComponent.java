/*
 * Supplies SearchResultsActivity with a SearchActivityPresenter assembled from a
 * SearchActivityModule and the apiManager of a parent AppComponent. Both inputs must be given to
 * the Builder before build(). The module provides the view as well as the presenter, and every
 * inject call repeats both provider calls.
 */
package com.lorvovo.jh.di.component;

import com.lorvovo.jh.activity.SearchResultsActivity;
import com.lorvovo.jh.activity.SearchResultsActivity_MembersInjector;
import com.lorvovo.jh.di.module.SearchActivityModule;
import com.lorvovo.jh.di.module.SearchActivityModule_ProvidePresenter$app_prodReleaseFactory;
import com.lorvovo.jh.di.module.SearchActivityModule_ProvideView$app_prodReleaseFactory;
import com.lorvovo.jh.di.presenter.SearchActivityPresenter;

import dagger.internal.Preconditions;

public final class DaggerSearchActivityComponent implements SearchActivityComponent {
  private final SearchActivityModule searchActivityModule;

  private final AppComponent appComponent;

  private DaggerSearchActivityComponent(SearchActivityModule searchActivityModuleParam,
      AppComponent appComponentParam) {
    this.searchActivityModule = searchActivityModuleParam;
    this.appComponent = appComponentParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * The view comes from the same module via provideView and is passed with the module and a
   * null-checked apiManager into providePresenter. A null apiManager throws NullPointerException
   * before the presenter provider is reached.
   */
  private SearchActivityPresenter getSearchActivityPresenter() {
    return SearchActivityModule_ProvidePresenter$app_prodReleaseFactory.providePresenter$app_prodRelease(searchActivityModule, SearchActivityModule_ProvideView$app_prodReleaseFactory.provideView$app_prodRelease(searchActivityModule), Preconditions.checkNotNull(appComponent.apiManager(), "Cannot return null from a non-@Nullable component method"));
  }

  @Override
  public void inject(SearchResultsActivity activity) {
    injectSearchResultsActivity(activity);
  }

  /**
   * Each injection creates its own presenter through the getter, so the component keeps no
   * presenter between calls.
   */
  private SearchResultsActivity injectSearchResultsActivity(SearchResultsActivity instance) {
    SearchResultsActivity_MembersInjector.injectSetPresenter(instance, getSearchActivityPresenter());
    return instance;
  }

  public static final class Builder {
    private SearchActivityModule searchActivityModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public Builder searchActivityModule(SearchActivityModule searchActivityModule) {
      this.searchActivityModule = Preconditions.checkNotNull(searchActivityModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * The module has no default here because build() checks it like the AppComponent. A missing
     * module or AppComponent throws IllegalStateException naming the missing class.
     */
    public SearchActivityComponent build() {
      Preconditions.checkBuilderRequirement(searchActivityModule, SearchActivityModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerSearchActivityComponent(searchActivityModule, appComponent);
    }
  }
}
