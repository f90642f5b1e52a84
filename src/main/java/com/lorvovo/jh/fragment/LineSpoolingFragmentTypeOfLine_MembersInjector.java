/*
 * Injects the presenter of a LineSpoolingFragmentTypeOfLine by way of its setPresenter method. The
 * provider passed to create is kept unchanged and asked for a presenter only when injectMembers
 * runs. Injecting the same fragment twice calls the setter twice, with whatever the provider
 * returns the second time.
 */
package com.lorvovo.jh.fragment;

import com.lorvovo.jh.di.presenter.LineSpoolingFragmentTypeOfLinePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LineSpoolingFragmentTypeOfLine_MembersInjector implements MembersInjector<LineSpoolingFragmentTypeOfLine> {
  private final Provider<LineSpoolingFragmentTypeOfLinePresenter> presenterProvider;

  public LineSpoolingFragmentTypeOfLine_MembersInjector(
      Provider<LineSpoolingFragmentTypeOfLinePresenter> presenterProvider) {  
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<LineSpoolingFragmentTypeOfLine> create(
      Provider<LineSpoolingFragmentTypeOfLinePresenter> presenterProvider) {  
    return new LineSpoolingFragmentTypeOfLine_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(LineSpoolingFragmentTypeOfLine instance) {  
    // The provider is not checked for null, so a null provider fails here rather than at
    // construction.
    injectSetPresenter(instance, presenterProvider.get());
  }

  public static void injectSetPresenter(final LineSpoolingFragmentTypeOfLine instance, LineSpoolingFragmentTypeOfLinePresenter presenter) {
    instance.setPresenter(presenter);
  }
}
