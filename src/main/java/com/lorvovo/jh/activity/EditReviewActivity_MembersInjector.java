package com.lorvovo.jh.activity;

import com.lorvovo.jh.di.presenter.EditReviewActivityPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the review presenter on EditReviewActivity through its setter.
 */
public final class EditReviewActivity_MembersInjector implements MembersInjector<EditReviewActivity> {
  /**
   * One provider is held for the injector's lifetime. Each injection takes its own get() from it.
   */
  private final Provider<EditReviewActivityPresenter> presenterProvider;

  public EditReviewActivity_MembersInjector(
      Provider<EditReviewActivityPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<EditReviewActivity> create(
      Provider<EditReviewActivityPresenter> presenterProvider) {
    return new EditReviewActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(EditReviewActivity instance) {
    // The setter runs on each call with a fresh get(); the presenter is shared only if the provider
    // is scoped.
    injectSetPresenter(instance, presenterProvider.get());
  }

  public static void injectSetPresenter(EditReviewActivity instance, EditReviewActivityPresenter presenter) {
    instance.setPresenter(presenter);
  }
}
