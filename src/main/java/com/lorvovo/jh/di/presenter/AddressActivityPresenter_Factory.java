/*
 * Assembles an AddressActivityPresenter from an AddressActivityView, an ApiManager, a RealmManager
 * and an AwesomeValidation instance from the AwesomeValidation validation library. Construction
 * only records the four providers. get() resolves one value from each in that order and passes
 * them through newInstance to the presenter constructor, producing a new presenter on every call.
 */
package com.lorvovo.jh.di.presenter;

import com.lorvovo.jh.api.ApiManager;
import com.lorvovo.jh.di.view.AddressActivityView;
import com.lorvovo.jh.realm.RealmManager;
import com.basgeekball.awesomevalidation.AwesomeValidation;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AddressActivityPresenter_Factory implements Factory<AddressActivityPresenter> {
  private final Provider<AddressActivityView> viewProvider;
  private final Provider<ApiManager> apiManagerProvider;
  private final Provider<RealmManager> realmManagerProvider;
  /**
   * Resolved only when get() runs, like the other providers, so building the factory alone never
   * asks for a validator.
   */
  private final Provider<AwesomeValidation> mAwesomeValidationProvider;

  public AddressActivityPresenter_Factory(Provider<AddressActivityView> viewProvider, Provider<ApiManager> apiManagerProvider, Provider<RealmManager> realmManagerProvider, Provider<AwesomeValidation> mAwesomeValidationProvider) {
    this.viewProvider = viewProvider;
    this.apiManagerProvider = apiManagerProvider;
    this.realmManagerProvider = realmManagerProvider;
    this.mAwesomeValidationProvider = mAwesomeValidationProvider;
  }

  @Override
  public AddressActivityPresenter get() {
    return newInstance(viewProvider.get(), apiManagerProvider.get(), realmManagerProvider.get(), mAwesomeValidationProvider.get());
  }

  public static AddressActivityPresenter_Factory create(Provider<AddressActivityView> viewProvider, Provider<ApiManager> apiManagerProvider, Provider<RealmManager> realmManagerProvider, Provider<AwesomeValidation> mAwesomeValidationProvider) {
    return new AddressActivityPresenter_Factory(viewProvider, apiManagerProvider, realmManagerProvider, mAwesomeValidationProvider);
  }

  /**
   * The parameter names say Provider, but the arguments are the resolved objects, handed straight
   * to the constructor in the same order that get() supplies them.
   */
  public static AddressActivityPresenter newInstance(AddressActivityView view, ApiManager apiManagerProvider, RealmManager realmManagerProvider, AwesomeValidation mAwesomeValidation) {
    return new AddressActivityPresenter(view, apiManagerProvider, realmManagerProvider, mAwesomeValidation);
  }
}
