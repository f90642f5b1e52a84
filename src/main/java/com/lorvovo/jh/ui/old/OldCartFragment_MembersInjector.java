/*
 * Fills the presenterOld field of an OldCartFragment. injectMembers fetches an
 * OldICartFragmentPresenter from the provider, and the static injectPresenterOld performs the
 * field write.
 */
package com.lorvovo.jh.ui.old;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OldCartFragment_MembersInjector implements MembersInjector<OldCartFragment> {
  private final Provider<OldICartFragmentPresenter> presenterOldProvider;

  public OldCartFragment_MembersInjector(
      Provider<OldICartFragmentPresenter> presenterOldProvider) {
    this.presenterOldProvider = presenterOldProvider;
  }

  public static MembersInjector<OldCartFragment> create(
      Provider<OldICartFragmentPresenter> presenterOldProvider) {
    return new OldCartFragment_MembersInjector(presenterOldProvider);
  }

  @Override
  public void injectMembers(OldCartFragment instance) {
    // The provider is queried once per injected fragment; nothing is cached here.
    injectPresenterOld(instance, presenterOldProvider.get());
  }

  public static void injectPresenterOld(OldCartFragment instance,
      OldICartFragmentPresenter presenterOld) {
    // A direct field write, so presenterOld must stay non-private and visible from this package.
    instance.presenterOld = presenterOld;
  }
}
