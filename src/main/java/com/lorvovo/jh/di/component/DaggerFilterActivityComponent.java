/*
 * Wires the filter screen: after the Builder receives a FilterActivityModule and an AppComponent,
 * inject(FilterActivity) supplies the activity with a presenter made from the module's view and
 * the AppComponent's API manager. The API manager is the only app-level dependency this screen
 * takes. Each inject call runs the module providers again, and no instance is kept between calls.
 */
package com.lorvovo.jh.di.component;

import com.lorvovo.jh.activity.FilterActivity;
import com.lorvovo.jh.activity.FilterActivity_MembersInjector;
import com.lorvovo.jh.di.module.FilterActivityModule;
import com.lorvovo.jh.di.module.FilterActivityModule_ProvidePresenter$app_prodReleaseFactory;
import com.lorvovo.jh.di.module.FilterActivityModule_ProvideView$app_prodReleaseFactory;
import com.lorvovo.jh.di.presenter.FilterActivityPresenter;

import dagger.internal.Preconditions;

public final class DaggerFilterActivityComponent implements FilterActivityComponent {
  private final FilterActivityModule filterActivityModule;

  private final AppComponent appComponent;

  private DaggerFilterActivityComponent(FilterActivityModule filterActivityModuleParam, AppComponent appComponentParam) {
    this.filterActivityModule = filterActivityModuleParam;
    this.appComponent = appComponentParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  private FilterActivityPresenter getFilterActivityPresenter() {
    // The view provider and the presenter provider both receive the same module instance, so they
    // read one module's state. A null API manager throws NullPointerException before the presenter
    // is built.
    return FilterActivityModule_ProvidePresenter$app_prodReleaseFactory.providePresenter$app_prodRelease(filterActivityModule, FilterActivityModule_ProvideView$app_prodReleaseFactory.provideView$app_prodRelease(filterActivityModule), Preconditions.checkNotNull(appComponent.apiManager(), "Cannot return null from a non-@Nullable component method"));
  }

  @Override
  public void inject(FilterActivity filterActivity) {
    injectFilterActivity(filterActivity);
  }

  private FilterActivity injectFilterActivity(FilterActivity instance) {
    FilterActivity_MembersInjector.injectSetPresenter(instance, getFilterActivityPresenter());
    return instance;
  }

  public static final class Builder {
    private FilterActivityModule filterActivityModule;

    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * Returns the builder so calls can be chained; a null argument throws NullPointerException
     * immediately.
     */
    public Builder filterActivityModule(FilterActivityModule filterActivityModule) {
      this.filterActivityModule = Preconditions.checkNotNull(filterActivityModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * Both dependencies are required; a missing one makes build throw IllegalStateException naming
     * the absent class.
     */
    public FilterActivityComponent build() {
      Preconditions.checkBuilderRequirement(filterActivityModule, FilterActivityModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerFilterActivityComponent(filterActivityModule, appComponent);
    }
  }
}
