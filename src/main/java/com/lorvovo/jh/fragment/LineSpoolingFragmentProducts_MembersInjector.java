/*
 * Hands a LineSpoolingFragmentProducts its presenter through setPresenter. create and the
 * constructor do nothing but keep the provider, and the presenter is fetched from it at each
 * injectMembers call. injectSetPresenter lets a caller that already holds a presenter set it
 * directly, without the provider.
 */
package com.lorvovo.jh.fragment;

import com.lorvovo.jh.di.presenter.LineSpoolingFragmentProductsPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LineSpoolingFragmentProducts_MembersInjector implements MembersInjector<LineSpoolingFragmentProducts> {
  private final Provider<LineSpoolingFragmentProductsPresenter> presenterProvider;

  public LineSpoolingFragmentProducts_MembersInjector(
      Provider<LineSpoolingFragmentProductsPresenter> presenterProvider) {  
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<LineSpoolingFragmentProducts> create(
      Provider<LineSpoolingFragmentProductsPresenter> presenterProvider) {  
    return new LineSpoolingFragmentProducts_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(LineSpoolingFragmentProducts instance) {  
    // get() runs before the setter, so a provider failure leaves the fragment untouched.
    injectSetPresenter(instance, presenterProvider.get());
  }

  public static void injectSetPresenter(final LineSpoolingFragmentProducts instance, LineSpoolingFragmentProductsPresenter presenter) {
    instance.setPresenter(presenter);
  }
}
