/*
 * Supplies a TrackPakageFragment with its TrackPakageFragmentPresenter through setPresenter.
 * Building the injector only stores the provider, and a presenter is requested from it each time
 * injectMembers runs.
 */
package com.lorvovo.jh.fragment;

import com.lorvovo.jh.di.presenter.TrackPakageFragmentPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TrackPakageFragment_MembersInjector implements MembersInjector<TrackPakageFragment> {
  private final Provider<TrackPakageFragmentPresenter> presenterProvider;

  public TrackPakageFragment_MembersInjector(
      Provider<TrackPakageFragmentPresenter> presenterProvider) {  
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<TrackPakageFragment> create(
      Provider<TrackPakageFragmentPresenter> presenterProvider) {  
    return new TrackPakageFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(TrackPakageFragment instance) {  
    // A null instance throws NullPointerException in injectSetPresenter, after the provider has
    // already been called.
    injectSetPresenter(instance, presenterProvider.get());
  }

  public static void injectSetPresenter(final TrackPakageFragment instance, TrackPakageFragmentPresenter presenter) {
    instance.setPresenter(presenter);
  }
}
