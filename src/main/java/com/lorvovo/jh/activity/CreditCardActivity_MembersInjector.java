/*
 * Dagger members injector for CreditCardActivity: create or the constructor keeps a presenter
 * provider, and injectMembers pulls one presenter from it and hands it to injectPresenter, which
 * is public and static so it can also be called on its own.
 */
package com.lorvovo.jh.activity;

import com.lorvovo.jh.di.presenter.ICreditCardActivityPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the presenter field of CreditCardActivity.
 */
public final class CreditCardActivity_MembersInjector implements MembersInjector<CreditCardActivity> {
  private final Provider<ICreditCardActivityPresenter> presenterProvider;

  public CreditCardActivity_MembersInjector(
      Provider<ICreditCardActivityPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<CreditCardActivity> create(
      Provider<ICreditCardActivityPresenter> presenterProvider) {
    return new CreditCardActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(CreditCardActivity instance) {
    // Direct field write; the field must stay non-private and visible from this package.
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Assigns without a null check, so a null presenter is stored as is.
   */
  public static void injectPresenter(CreditCardActivity instance, ICreditCardActivityPresenter presenter) {
    instance.presenter = presenter;
  }
}
