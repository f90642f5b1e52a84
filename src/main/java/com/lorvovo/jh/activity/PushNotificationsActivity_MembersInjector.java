package com.lorvovo.jh.activity;

import com.lorvovo.jh.di.presenter.PushNotificationsPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the push history presenter on PushNotificationsActivity through its setter.
 */
public final class PushNotificationsActivity_MembersInjector implements MembersInjector<PushNotificationsActivity> {
  /**
   * The provider is held unresolved, so the push history presenter is created only when
   * injectMembers runs.
   */
  private final Provider<PushNotificationsPresenter> presenterProvider;

  public PushNotificationsActivity_MembersInjector(
      Provider<PushNotificationsPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<PushNotificationsActivity> create(
      Provider<PushNotificationsPresenter> presenterProvider) {
    return new PushNotificationsActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(PushNotificationsActivity instance) {
    // The setter runs on each call with a fresh get(); the presenter is shared only if the provider
    // is scoped.
    injectSetPresenter(instance, presenterProvider.get());
  }

  /**
   * Relies on the Kotlin property keeping a public setter. Making the setter private breaks this
   * call.
   */
  public static void injectSetPresenter(PushNotificationsActivity instance, PushNotificationsPresenter presenter) {
    instance.setPresenter(presenter);
  }
}
