/*
 * Supplies a LineSpoolingFragmentLine with its presenter by calling the fragment's setPresenter.
 * The provider is stored at construction and only queried inside injectMembers, so every injection
 * asks it again for a presenter.
 */
package com.lorvovo.jh.fragment;

import com.lorvovo.jh.di.presenter.LineSpoolingFragmentLinePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LineSpoolingFragmentLine_MembersInjector implements MembersInjector<LineSpoolingFragmentLine> {
  private final Provider<LineSpoolingFragmentLinePresenter> presenterProvider;

  public LineSpoolingFragmentLine_MembersInjector(
      Provider<LineSpoolingFragmentLinePresenter> presenterProvider) {  
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<LineSpoolingFragmentLine> create(
      Provider<LineSpoolingFragmentLinePresenter> presenterProvider) {  
    return new LineSpoolingFragmentLine_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(LineSpoolingFragmentLine instance) {  
    // A null instance fails with a NullPointerException when setPresenter is called, after the
    // provider has already been asked for a presenter.
    injectSetPresenter(instance, presenterProvider.get());
  }

  public static void injectSetPresenter(final LineSpoolingFragmentLine instance, LineSpoolingFragmentLinePresenter presenter) {
    instance.setPresenter(presenter);
  }
}
