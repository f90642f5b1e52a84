/*
 * Injects an OldCategoryFragmentPresenter into an OldCategoryFragment through its setPresenterOld
 * method rather than by a field write. injectMembers gets the value from the stored provider on
 * each call.
 */
package com.lorvovo.jh.ui.old;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OldCategoryFragment_MembersInjector implements MembersInjector<OldCategoryFragment> {
  private final Provider<OldCategoryFragmentPresenter> presenterProvider;

  public OldCategoryFragment_MembersInjector(
      Provider<OldCategoryFragmentPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<OldCategoryFragment> create(
      Provider<OldCategoryFragmentPresenter> presenterProvider) {
    return new OldCategoryFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(OldCategoryFragment instance) {
    injectSetPresenterOld(instance, presenterProvider.get());
  }

  public static void injectSetPresenterOld(OldCategoryFragment instance,
      OldCategoryFragmentPresenter presenter) {
    // Because this goes through the setter, any work setPresenterOld does runs at injection time,
    // and the backing field need not be visible here.
    instance.setPresenterOld(presenter);
  }
}
