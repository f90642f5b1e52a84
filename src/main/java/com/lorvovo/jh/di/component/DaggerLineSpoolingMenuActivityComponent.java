/*
 * Wires presenters into the line-spooling menu activity and its four fragments using Dagger's
 * component pattern. A Builder collects a LineSpoolingMenuActivityModule and an AppComponent, both
 * mandatory, and the private constructor stores them; nothing else is held. Each public inject
 * overload forwards to a private injectX method, which asks a getter for a presenter and hands it
 * to the matching MembersInjector. Every getter builds its presenter anew from the view returned
 * by the module's provideView method and the ApiManager taken from the AppComponent. No presenter
 * is cached or shared between injections or between the activity and its fragments.
 */
package com.lorvovo.jh.di.component;

import com.lorvovo.jh.activity.LineSpoolingMenuActivity;
import com.lorvovo.jh.activity.LineSpoolingMenuActivity_MembersInjector;
import com.lorvovo.jh.di.module.LineSpoolingMenuActivityModule;
import com.lorvovo.jh.di.module.LineSpoolingMenuActivityModule_ProvideLineSpoolingFragmentProducts$app_prodReleaseFactory;
import com.lorvovo.jh.di.module.LineSpoolingMenuActivityModule_ProvideView$app_prodReleaseFactory;
import com.lorvovo.jh.di.presenter.ILineSpoolingFragmentProductsPresenter;
import com.lorvovo.jh.di.presenter.LineSpoolingFragmentLinePresenter;
import com.lorvovo.jh.di.presenter.LineSpoolingFragmentProductsPresenter;
import com.lorvovo.jh.di.presenter.LineSpoolingFragmentTypeOfLinePresenter;
import com.lorvovo.jh.di.presenter.MultiLineSpoolingFragmentPresenter;
import com.lorvovo.jh.fragment.LineSpoolingFragmentLine;
import com.lorvovo.jh.fragment.LineSpoolingFragmentLine_MembersInjector;
import com.lorvovo.jh.fragment.LineSpoolingFragmentProducts;
import com.lorvovo.jh.fragment.LineSpoolingFragmentProducts_MembersInjector;
import com.lorvovo.jh.fragment.LineSpoolingFragmentTypeOfLine;
import com.lorvovo.jh.fragment.LineSpoolingFragmentTypeOfLine_MembersInjector;
import com.lorvovo.jh.fragment.MultiLineSpoolingFragment;
import com.lorvovo.jh.fragment.MultiLineSpoolingFragment_MembersInjector;

import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class DaggerLineSpoolingMenuActivityComponent implements LineSpoolingMenuActivityComponent {
  // Parent component supplying app-wide services; only apiManager() is read here, and its result
  // is null-checked at each use.
  private final AppComponent appComponent;

  // Consulted for the view and for the activity's presenter; it is re-queried on every getter call
  // rather than read once.
  private final LineSpoolingMenuActivityModule lineSpoolingMenuActivityModule;

  // Private so that instances come only from Builder.build(), which has already rejected missing
  // or null arguments.
  private DaggerLineSpoolingMenuActivityComponent(
      LineSpoolingMenuActivityModule lineSpoolingMenuActivityModuleParam,
      AppComponent appComponentParam) {
    this.appComponent = appComponentParam;
    this.lineSpoolingMenuActivityModule = lineSpoolingMenuActivityModuleParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  // Unlike the fragment getters, this one delegates construction to the module's provide method,
  // passing the module's view and the checked ApiManager. The result is typed by the interface, so
  // the activity gets whatever implementation the module returns. Preconditions.checkNotNull
  // throws with the given message if apiManager() returns null.
  private ILineSpoolingFragmentProductsPresenter getILineSpoolingFragmentProductsPresenter() {
    return LineSpoolingMenuActivityModule_ProvideLineSpoolingFragmentProducts$app_prodReleaseFactory.provideLineSpoolingFragmentProducts$app_prodRelease(lineSpoolingMenuActivityModule, LineSpoolingMenuActivityModule_ProvideView$app_prodReleaseFactory.provideView$app_prodRelease(lineSpoolingMenuActivityModule), Preconditions.checkNotNull(appComponent.apiManager(), "Cannot return null from a non-@Nullable component method"));
  }

  private LineSpoolingFragmentTypeOfLinePresenter getLineSpoolingFragmentTypeOfLinePresenter() {
    return new LineSpoolingFragmentTypeOfLinePresenter(LineSpoolingMenuActivityModule_ProvideView$app_prodReleaseFactory.provideView$app_prodRelease(lineSpoolingMenuActivityModule), Preconditions.checkNotNull(appComponent.apiManager(), "Cannot return null from a non-@Nullable component method"));
  }

  private LineSpoolingFragmentLinePresenter getLineSpoolingFragmentLinePresenter() {
    return new LineSpoolingFragmentLinePresenter(LineSpoolingMenuActivityModule_ProvideView$app_prodReleaseFactory.provideView$app_prodRelease(lineSpoolingMenuActivityModule), Preconditions.checkNotNull(appComponent.apiManager(), "Cannot return null from a non-@Nullable component method"));
  }

  // Builds a concrete LineSpoolingFragmentProductsPresenter directly. It is a separate object from
  // the ILineSpoolingFragmentProductsPresenter injected into the activity, even though both serve
  // the products screen.
  private LineSpoolingFragmentProductsPresenter getLineSpoolingFragmentProductsPresenter() {
    return new LineSpoolingFragmentProductsPresenter(LineSpoolingMenuActivityModule_ProvideView$app_prodReleaseFactory.provideView$app_prodRelease(lineSpoolingMenuActivityModule), Preconditions.checkNotNull(appComponent.apiManager(), "Cannot return null from a non-@Nullable component method"));
  }

  private MultiLineSpoolingFragmentPresenter getMultiLineSpoolingFragmentPresenter() {
    return new MultiLineSpoolingFragmentPresenter(LineSpoolingMenuActivityModule_ProvideView$app_prodReleaseFactory.provideView$app_prodRelease(lineSpoolingMenuActivityModule), Preconditions.checkNotNull(appComponent.apiManager(), "Cannot return null from a non-@Nullable component method"));
  }

  // Each inject overload is a thin entry point: calling it twice on the same target, or on two
  // different targets, produces two separate presenters.
  @Override
  public void inject(LineSpoolingMenuActivity activity) {
    injectLineSpoolingMenuActivity(activity);
  }

  @Override
  public void inject(LineSpoolingFragmentTypeOfLine fragment) {
    injectLineSpoolingFragmentTypeOfLine(fragment);
  }

  @Override
  public void inject(LineSpoolingFragmentLine fragment) {
    injectLineSpoolingFragmentLine(fragment);
  }

  @Override
  public void inject(LineSpoolingFragmentProducts fragment) {
    injectLineSpoolingFragmentProducts(fragment);
  }

  @Override
  public void inject(MultiLineSpoolingFragment fragment) {
    injectMultiLineSpoolingFragment(fragment);
  }

  // Sets the activity's products presenter through its setter-style injector and returns the same
  // instance; inject ignores that return value.
  private LineSpoolingMenuActivity injectLineSpoolingMenuActivity(LineSpoolingMenuActivity instance) {
    LineSpoolingMenuActivity_MembersInjector.injectSetLineSpoolingFragmentProductsPresenter(instance, getILineSpoolingFragmentProductsPresenter());
    return instance;
  }

  private LineSpoolingFragmentTypeOfLine injectLineSpoolingFragmentTypeOfLine(LineSpoolingFragmentTypeOfLine instance) {
    LineSpoolingFragmentTypeOfLine_MembersInjector.injectSetPresenter(instance, getLineSpoolingFragmentTypeOfLinePresenter());
    return instance;
  }

  private LineSpoolingFragmentLine injectLineSpoolingFragmentLine(LineSpoolingFragmentLine instance) {
    LineSpoolingFragmentLine_MembersInjector.injectSetPresenter(instance, getLineSpoolingFragmentLinePresenter());
    return instance;
  }

  private LineSpoolingFragmentProducts injectLineSpoolingFragmentProducts(LineSpoolingFragmentProducts instance) {
    LineSpoolingFragmentProducts_MembersInjector.injectSetPresenter(instance, getLineSpoolingFragmentProductsPresenter());
    return instance;
  }

  private MultiLineSpoolingFragment injectMultiLineSpoolingFragment(MultiLineSpoolingFragment instance) {
    MultiLineSpoolingFragment_MembersInjector.injectSetPresenter(instance, getMultiLineSpoolingFragmentPresenter());
    return instance;
  }

  // Collects the two inputs build() needs. Both setters reject null at once, and build() rejects
  // any input that was never set, so a constructed component never holds a null module or
  // AppComponent.
  public static final class Builder {
    private LineSpoolingMenuActivityModule lineSpoolingMenuActivityModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public Builder lineSpoolingMenuActivityModule(
        LineSpoolingMenuActivityModule lineSpoolingMenuActivityModule) {
      this.lineSpoolingMenuActivityModule = Preconditions.checkNotNull(lineSpoolingMenuActivityModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * The order of the two checks only decides which missing input is reported first; either one
     * missing makes checkBuilderRequirement throw before any component exists.
     */
    public LineSpoolingMenuActivityComponent build() {
      Preconditions.checkBuilderRequirement(lineSpoolingMenuActivityModule, LineSpoolingMenuActivityModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerLineSpoolingMenuActivityComponent(lineSpoolingMenuActivityModule, appComponent);
    }
  }
}
