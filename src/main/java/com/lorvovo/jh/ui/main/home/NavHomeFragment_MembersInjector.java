/*
 * Sets the presenter and the location service of an existing NavHomeFragment. injectMembers takes
 * one value from each provider and passes it to that field's static injector, presenter first,
 * then location service. The injector keeps no fragment, so calling injectMembers again fetches
 * from the providers anew and overwrites both fields.
 */
package com.lorvovo.jh.ui.main.home;

import com.lorvovo.jh.location.LocationService;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the presenter and locationService fields of NavHomeFragment. The fields are assigned
 * directly, so they must stay non-private.
 */
public final class NavHomeFragment_MembersInjector implements MembersInjector<NavHomeFragment> {
  private final Provider<IHomeFragmentContract.Presenter> presenterProvider;

  private final Provider<LocationService> locationServiceProvider;

  public NavHomeFragment_MembersInjector(
      Provider<IHomeFragmentContract.Presenter> presenterProvider,
      Provider<LocationService> locationServiceProvider) {
    this.presenterProvider = presenterProvider;
    this.locationServiceProvider = locationServiceProvider;
  }

  public static MembersInjector<NavHomeFragment> create(
      Provider<IHomeFragmentContract.Presenter> presenterProvider,
      Provider<LocationService> locationServiceProvider) {
    return new NavHomeFragment_MembersInjector(presenterProvider, locationServiceProvider);
  }

  @Override
  public void injectMembers(NavHomeFragment instance) {
    injectPresenter(instance, presenterProvider.get());
    injectLocationService(instance, locationServiceProvider.get());
  }

  /**
   * Each static injector writes one field and can be called on its own, for example to set only
   * the presenter from a value already at hand.
   */
  public static void injectPresenter(NavHomeFragment instance, IHomeFragmentContract.Presenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectLocationService(NavHomeFragment instance, LocationService locationService) {
    instance.locationService = locationService;
  }
}
