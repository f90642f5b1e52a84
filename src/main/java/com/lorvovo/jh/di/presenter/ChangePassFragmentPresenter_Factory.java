/*
 * Builds a ChangePassFragmentPresenter from an AuthActivityView, an ApiManager and an
 * AwesomeValidation validator. It takes the same view type as AuthFragmentPresenter_Factory, so
 * both presenters can be fed from one AuthActivityView provider. get() resolves the three
 * providers in order and hands them to newInstance, giving a new presenter on each call.
 */
package com.lorvovo.jh.di.presenter;

import com.lorvovo.jh.api.ApiManager;
import com.lorvovo.jh.di.view.AuthActivityView;
import com.basgeekball.awesomevalidation.AwesomeValidation;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChangePassFragmentPresenter_Factory implements Factory<ChangePassFragmentPresenter> {
  private final Provider<AuthActivityView> viewProvider;
  private final Provider<ApiManager> apiManagerProvider;
  private final Provider<AwesomeValidation> mAwesomeValidationProvider;

  /**
   * Only stores the providers; no dependency is requested until get() runs.
   */
  public ChangePassFragmentPresenter_Factory(Provider<AuthActivityView> viewProvider, Provider<ApiManager> apiManagerProvider, Provider<AwesomeValidation> mAwesomeValidationProvider) {
    this.viewProvider = viewProvider;
    this.apiManagerProvider = apiManagerProvider;
    this.mAwesomeValidationProvider = mAwesomeValidationProvider;
  }

  @Override
  public ChangePassFragmentPresenter get() {
    return newInstance(viewProvider.get(), apiManagerProvider.get(), mAwesomeValidationProvider.get());
  }

  public static ChangePassFragmentPresenter_Factory create(Provider<AuthActivityView> viewProvider, Provider<ApiManager> apiManagerProvider, Provider<AwesomeValidation> mAwesomeValidationProvider) {
    return new ChangePassFragmentPresenter_Factory(viewProvider, apiManagerProvider, mAwesomeValidationProvider);
  }

  /**
   * Receives resolved objects, not providers, whatever the parameter names say.
   */
  public static ChangePassFragmentPresenter newInstance(AuthActivityView view, ApiManager apiManagerProvider, AwesomeValidation mAwesomeValidation) {
    return new ChangePassFragmentPresenter(view, apiManagerProvider, mAwesomeValidation);
  }
}
