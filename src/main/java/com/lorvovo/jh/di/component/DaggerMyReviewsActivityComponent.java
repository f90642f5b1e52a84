/*
 * Wires the my-reviews screen: the Builder takes a MyReviewsActivityModule and an AppComponent,
 * build() checks that both were given, and the component keeps them as its only state. Injecting
 * the activity asks the module for a view, then for a presenter built from that view plus the
 * app-wide prefs, API and Realm managers. The two review fragments instead get the API and prefs
 * managers straight from the AppComponent. Nothing is cached here, so each inject call fetches
 * everything again from the module and the AppComponent.
 */
package com.lorvovo.jh.di.component;

import com.lorvovo.jh.activity.MyReviewsActivity;
import com.lorvovo.jh.activity.MyReviewsActivity_MembersInjector;
import com.lorvovo.jh.di.module.MyReviewsActivityModule;
import com.lorvovo.jh.di.module.MyReviewsActivityModule_ProvideMyReviewsActivityPresenter$app_prodReleaseFactory;
import com.lorvovo.jh.di.module.MyReviewsActivityModule_ProvideView$app_prodReleaseFactory;
import com.lorvovo.jh.di.presenter.MyReviewsActivityPresenter;
import com.lorvovo.jh.fragment.LeftReviewsFragment;
import com.lorvovo.jh.fragment.LeftReviewsFragment_MembersInjector;
import com.lorvovo.jh.fragment.ToReviewsFragment;
import com.lorvovo.jh.fragment.ToReviewsFragment_MembersInjector;

import dagger.internal.Preconditions;

public final class DaggerMyReviewsActivityComponent implements MyReviewsActivityComponent {
  private final MyReviewsActivityModule myReviewsActivityModule;

  private final AppComponent appComponent;

  private DaggerMyReviewsActivityComponent(MyReviewsActivityModule myReviewsActivityModuleParam, AppComponent appComponentParam) {
    this.myReviewsActivityModule = myReviewsActivityModuleParam;
    this.appComponent = appComponentParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Argument order must match the module's provider: module, view, prefs manager, API manager,
   * Realm manager. Each manager from the AppComponent is null-checked, so a missing binding fails
   * here with NullPointerException rather than inside the presenter.
   */
  private MyReviewsActivityPresenter getMyReviewsActivityPresenter() {
    return MyReviewsActivityModule_ProvideMyReviewsActivityPresenter$app_prodReleaseFactory.provideMyReviewsActivityPresenter$app_prodRelease(myReviewsActivityModule, MyReviewsActivityModule_ProvideView$app_prodReleaseFactory.provideView$app_prodRelease(myReviewsActivityModule), Preconditions.checkNotNull(appComponent.prefsManager(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.apiManager(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.realmManager(), "Cannot return null from a non-@Nullable component method"));
  }

  @Override
  public void inject(MyReviewsActivity activity) {
    injectMyReviewsActivity(activity);
  }

  @Override
  public void inject(ToReviewsFragment fragment) {
    injectToReviewsFragment(fragment);
  }

  @Override
  public void inject(LeftReviewsFragment fragment) {
    injectLeftReviewsFragment(fragment);
  }

  /**
   * Sets the presenter through its members injector and returns the same instance so calls can be
   * chained; the public inject overload ignores the return value.
   */
  private MyReviewsActivity injectMyReviewsActivity(MyReviewsActivity instance) {
    MyReviewsActivity_MembersInjector.injectSetPresenter(instance, getMyReviewsActivityPresenter());
    return instance;
  }

  /**
   * The API manager is injected before prefs; both come straight from the AppComponent, not
   * through the module.
   */
  private ToReviewsFragment injectToReviewsFragment(ToReviewsFragment instance) {
    ToReviewsFragment_MembersInjector.injectSetApiManager(instance, Preconditions.checkNotNull(appComponent.apiManager(), "Cannot return null from a non-@Nullable component method"));
    ToReviewsFragment_MembersInjector.injectSetPrefs(instance, Preconditions.checkNotNull(appComponent.prefsManager(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private LeftReviewsFragment injectLeftReviewsFragment(LeftReviewsFragment instance) {
    LeftReviewsFragment_MembersInjector.injectSetApiManager(instance, Preconditions.checkNotNull(appComponent.apiManager(), "Cannot return null from a non-@Nullable component method"));
    LeftReviewsFragment_MembersInjector.injectSetPrefs(instance, Preconditions.checkNotNull(appComponent.prefsManager(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  public static final class Builder {
    private MyReviewsActivityModule myReviewsActivityModule;

    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * Null is rejected at once with NullPointerException, so an unset module can only come from
     * never calling this method, which build() then reports.
     */
    public Builder myReviewsActivityModule(MyReviewsActivityModule myReviewsActivityModuleParam) {
      this.myReviewsActivityModule = Preconditions.checkNotNull(myReviewsActivityModuleParam);
      return this;
    }

    public Builder appComponent(AppComponent appComponentParam) {
      this.appComponent = Preconditions.checkNotNull(appComponentParam);
      return this;
    }

    /**
     * The module is checked first, then the AppComponent, so when both are missing the exception
     * is about the module.
     */
    public MyReviewsActivityComponent build() {
      Preconditions.checkBuilderRequirement(myReviewsActivityModule, MyReviewsActivityModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerMyReviewsActivityComponent(myReviewsActivityModule, appComponent);
    }
  }
}
