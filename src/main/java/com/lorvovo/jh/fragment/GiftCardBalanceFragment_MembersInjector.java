/*
 * Gives a GiftCardBalanceFragment its ApiManager and an AwesomeValidation validator after
 * construction, through the fragment's setApiManager and setValidator methods. injectMembers reads
 * the API provider first, then the validator provider, and passes each value to the matching
 * static helper.
 */
package com.lorvovo.jh.fragment;

import com.lorvovo.jh.api.ApiManager;
import com.basgeekball.awesomevalidation.AwesomeValidation;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GiftCardBalanceFragment_MembersInjector implements MembersInjector<GiftCardBalanceFragment> {
  private final Provider<ApiManager> apiManagerProvider;

  /**
   * Each injectMembers call takes the validator from this provider. Whether fragments share one
   * AwesomeValidation or each get their own depends on how the provider is bound.
   */
  private final Provider<AwesomeValidation> validatorProvider;

  public GiftCardBalanceFragment_MembersInjector(Provider<ApiManager> apiManagerProvider,
      Provider<AwesomeValidation> validatorProvider) {
    this.apiManagerProvider = apiManagerProvider;
    this.validatorProvider = validatorProvider;
  }

  public static MembersInjector<GiftCardBalanceFragment> create(
      Provider<ApiManager> apiManagerProvider, Provider<AwesomeValidation> validatorProvider) {
    return new GiftCardBalanceFragment_MembersInjector(apiManagerProvider, validatorProvider);
  }

  @Override
  public void injectMembers(GiftCardBalanceFragment instance) {
    injectSetApiManager(instance, apiManagerProvider.get());
    injectSetValidator(instance, validatorProvider.get());
  }

  public static void injectSetApiManager(GiftCardBalanceFragment instance, ApiManager apiManager) {
    instance.setApiManager(apiManager);
  }

  public static void injectSetValidator(GiftCardBalanceFragment instance,
      AwesomeValidation validator) {
    instance.setValidator(validator);
  }
}
