package com.lorvovo.jh.activity;

import com.lorvovo.jh.di.presenter.MyReviewsActivityPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Calls the @Inject method setPresenter of MyReviewsActivity.
 */
public final class MyReviewsActivity_MembersInjector implements MembersInjector<MyReviewsActivity> {
  /**
   * The provider is kept until injection. Constructing the injector does not build a presenter.
   */
  private final Provider<MyReviewsActivityPresenter> presenterProvider;

  public MyReviewsActivity_MembersInjector(
      Provider<MyReviewsActivityPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<MyReviewsActivity> create(
      Provider<MyReviewsActivityPresenter> presenterProvider) {
    return new MyReviewsActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(MyReviewsActivity instance) {
    // The setter runs on each call with a fresh get(); the presenter is shared only if the provider
    // is scoped.
    injectSetPresenter(instance, presenterProvider.get());
  }

  /**
   * Goes through the setter, since the backing field of the Kotlin property is private to Java.
   */
  public static void injectSetPresenter(MyReviewsActivity instance, MyReviewsActivityPresenter presenter) {
    instance.setPresenter(presenter);
  }
}
