package com.lorvovo.jh.activity;

import com.lorvovo.jh.di.presenter.ProductPageActivityPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the product page presenter on ProductPageActivity through its setter.
 */
public final class ProductPageActivity_MembersInjector implements MembersInjector<ProductPageActivity> {
  /**
   * The provider is held unresolved, so constructing this injector creates no
   * ProductPageActivityPresenter.
   */
  private final Provider<ProductPageActivityPresenter> presenterProvider;

  public ProductPageActivity_MembersInjector(
      Provider<ProductPageActivityPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ProductPageActivity> create(
      Provider<ProductPageActivityPresenter> presenterProvider) {
    return new ProductPageActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ProductPageActivity instance) {
    // The setter runs on each call with a fresh get(); the presenter is shared only if the provider
    // is scoped.
    injectSetPresenter(instance, presenterProvider.get());
  }

  /**
   * The property's backing field is private to Java, so the presenter reaches the activity only
   * through setPresenter.
   */
  public static void injectSetPresenter(ProductPageActivity instance, ProductPageActivityPresenter presenter) {
    instance.setPresenter(presenter);
  }
}
