package com.lorvovo.jh.activity;

import com.lorvovo.jh.di.presenter.GiftCardAmountFragmentPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the presenter field of GiftCardActivity with a gift card amount presenter.
 */
public final class GiftCardActivity_MembersInjector implements MembersInjector<GiftCardActivity> {
  /**
   * The provider yields the gift card amount presenter, not an activity presenter. The activity's
   * field must accept that type.
   */
  private final Provider<GiftCardAmountFragmentPresenter> presenterProvider;

  public GiftCardActivity_MembersInjector(
      Provider<GiftCardAmountFragmentPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<GiftCardActivity> create(
      Provider<GiftCardAmountFragmentPresenter> presenterProvider) {
    return new GiftCardActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(GiftCardActivity instance) {
    // Direct field write; the field must stay non-private and visible from this package.
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Plain assignment, so the field's declared type must be GiftCardAmountFragmentPresenter or a
   * supertype.
   */
  public static void injectPresenter(GiftCardActivity instance, GiftCardAmountFragmentPresenter presenter) {
    instance.presenter = presenter;
  }
}
