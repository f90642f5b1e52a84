/*
 * Dagger members injector for LineSpoolingMenuActivity: it holds a provider of the line spooling
 * products presenter, and injectMembers fetches one instance and passes it to the activity's
 * setter through the public static helper.
 */
package com.lorvovo.jh.activity;

import com.lorvovo.jh.di.presenter.ILineSpoolingFragmentProductsPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Calls the @Inject method setLineSpoolingFragmentProductsPresenter of LineSpoolingMenuActivity.
 */
public final class LineSpoolingMenuActivity_MembersInjector implements MembersInjector<LineSpoolingMenuActivity> {
  /**
   * The provider's type is the interface, so the activity gets whichever implementation the
   * component binds.
   */
  private final Provider<ILineSpoolingFragmentProductsPresenter> lineSpoolingFragmentProductsPresenterProvider;

  public LineSpoolingMenuActivity_MembersInjector(
      Provider<ILineSpoolingFragmentProductsPresenter> lineSpoolingFragmentProductsPresenterProvider) {
    this.lineSpoolingFragmentProductsPresenterProvider = lineSpoolingFragmentProductsPresenterProvider;
  }

  public static MembersInjector<LineSpoolingMenuActivity> create(
      Provider<ILineSpoolingFragmentProductsPresenter> lineSpoolingFragmentProductsPresenterProvider) {
    return new LineSpoolingMenuActivity_MembersInjector(lineSpoolingFragmentProductsPresenterProvider);
  }

  @Override
  public void injectMembers(LineSpoolingMenuActivity instance) {
    // The setter runs on each call with a fresh get(); the presenter is shared only if the provider
    // is scoped.
    injectSetLineSpoolingFragmentProductsPresenter(instance, lineSpoolingFragmentProductsPresenterProvider.get());
  }

  /**
   * Calls the setter rather than writing a field, so the activity's property may be private; any
   * logic in the setter runs here too.
   */
  public static void injectSetLineSpoolingFragmentProductsPresenter(LineSpoolingMenuActivity instance, ILineSpoolingFragmentProductsPresenter lineSpoolingFragmentProductsPresenter) {
    instance.setLineSpoolingFragmentProductsPresenter(lineSpoolingFragmentProductsPresenter);
  }
}
