/*
 * Injects a ShopByManufacturerFragment's presenter by calling setPresenter. The constructor only
 * keeps the provider, and injectMembers asks it for a presenter each time it runs, so injecting
 * one fragment twice calls the setter twice.
 */
package com.lorvovo.jh.fragment;

import com.lorvovo.jh.di.presenter.ShopByManufacturerPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ShopByManufacturerFragment_MembersInjector implements MembersInjector<ShopByManufacturerFragment> {
  private final Provider<ShopByManufacturerPresenter> presenterProvider;

  public ShopByManufacturerFragment_MembersInjector(
      Provider<ShopByManufacturerPresenter> presenterProvider) {  
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ShopByManufacturerFragment> create(
      Provider<ShopByManufacturerPresenter> presenterProvider) {  
    return new ShopByManufacturerFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ShopByManufacturerFragment instance) {  
    // get() runs before the setter, so if it throws, the fragment's presenter is not touched.
    injectSetPresenter(instance, presenterProvider.get());
  }

  public static void injectSetPresenter(final ShopByManufacturerFragment instance, ShopByManufacturerPresenter presenter) {
    instance.setPresenter(presenter);
  }
}
