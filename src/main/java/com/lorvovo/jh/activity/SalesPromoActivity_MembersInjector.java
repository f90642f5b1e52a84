/*
 * Injects a SalesPromoActivity by pulling a SalesPromotionsPresenter from the stored provider and
 * passing it to the activity's setPresenter. A component that builds the presenter itself can call
 * the static injectSetPresenter directly and skip the provider.
 */
package com.lorvovo.jh.activity;

import com.lorvovo.jh.di.presenter.SalesPromotionsPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SalesPromoActivity_MembersInjector
    implements MembersInjector<SalesPromoActivity> {
  private final Provider<SalesPromotionsPresenter> presenterProvider;

  public SalesPromoActivity_MembersInjector(Provider<SalesPromotionsPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SalesPromoActivity> create(
      Provider<SalesPromotionsPresenter> presenterProvider) {
    return new SalesPromoActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(SalesPromoActivity instance) {
    // The provider is asked again on every injection, so repeated injections may receive different
    // presenter objects.
    injectSetPresenter(instance, presenterProvider.get());
  }

  public static void injectSetPresenter(
      SalesPromoActivity instance, SalesPromotionsPresenter presenter) {
    instance.setPresenter(presenter);
  }
}
