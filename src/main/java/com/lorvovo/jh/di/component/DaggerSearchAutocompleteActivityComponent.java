/*
 * Provides the presenter for SearchAutocompleteActivity, typed as the ISearchAutocompletePresenter
 * interface, from a SearchAutocompleteActivityModule and the apiManager of a parent AppComponent.
 * The Builder requires both inputs. On each inject call the module supplies a view, the provider
 * combines it with apiManager into a presenter, and the activity's MembersInjector passes that
 * presenter to the activity's setter.
 */
package com.lorvovo.jh.di.component;

import com.lorvovo.jh.activity.SearchAutocompleteActivity;
import com.lorvovo.jh.activity.SearchAutocompleteActivity_MembersInjector;
import com.lorvovo.jh.di.module.SearchAutocompleteActivityModule;
import com.lorvovo.jh.di.module.SearchAutocompleteActivityModule_ProvidePresenter$app_prodReleaseFactory;
import com.lorvovo.jh.di.module.SearchAutocompleteActivityModule_ProvideView$app_prodReleaseFactory;
import com.lorvovo.jh.di.presenter.ISearchAutocompletePresenter;

import dagger.internal.Preconditions;

public final class DaggerSearchAutocompleteActivityComponent implements SearchAutocompleteActivityComponent {
  /**
   * Supplies both the view and the presenter; the same instance is used for the component's whole
   * lifetime.
   */
  private final SearchAutocompleteActivityModule searchAutocompleteActivityModule;

  private final AppComponent appComponent;

  private DaggerSearchAutocompleteActivityComponent(
      SearchAutocompleteActivityModule searchAutocompleteActivityModuleParam,
      AppComponent appComponentParam) {
    this.searchAutocompleteActivityModule = searchAutocompleteActivityModuleParam;
    this.appComponent = appComponentParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * The getter is declared with the interface type, so the activity is handed whatever
   * implementation providePresenter returns. Inputs are the module, a provideView result and a
   * null-checked apiManager, evaluated in that order.
   */
  private ISearchAutocompletePresenter getISearchAutocompletePresenter() {
    return SearchAutocompleteActivityModule_ProvidePresenter$app_prodReleaseFactory.providePresenter$app_prodRelease(searchAutocompleteActivityModule, SearchAutocompleteActivityModule_ProvideView$app_prodReleaseFactory.provideView$app_prodRelease(searchAutocompleteActivityModule), Preconditions.checkNotNull(appComponent.apiManager(), "Cannot return null from a non-@Nullable component method"));
  }

  @Override
  public void inject(SearchAutocompleteActivity activity) {
    injectSearchAutocompleteActivity(activity);
  }

  /**
   * A new presenter is requested on every call; repeated injection of one activity runs the view
   * and presenter providers again.
   */
  private SearchAutocompleteActivity injectSearchAutocompleteActivity(SearchAutocompleteActivity instance) {
    SearchAutocompleteActivity_MembersInjector.injectSetPresenter(instance, getISearchAutocompletePresenter());
    return instance;
  }

  public static final class Builder {
    private SearchAutocompleteActivityModule searchAutocompleteActivityModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public Builder searchAutocompleteActivityModule(
        SearchAutocompleteActivityModule searchAutocompleteActivityModule) {
      this.searchAutocompleteActivityModule = Preconditions.checkNotNull(searchAutocompleteActivityModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * Both checks run before construction. A builder with only appComponent(...) set still fails
     * with IllegalStateException for the missing module.
     */
    public SearchAutocompleteActivityComponent build() {
      Preconditions.checkBuilderRequirement(searchAutocompleteActivityModule, SearchAutocompleteActivityModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerSearchAutocompleteActivityComponent(searchAutocompleteActivityModule, appComponent);
    }
  }
}
