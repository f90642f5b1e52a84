/*
 * Injects a PaymentListFragment with an ApiManager, a PrefsManager and a RealmManager, each
 * through its own setter. The constructor and create just keep the three providers, and nothing is
 * fetched until injectMembers runs. That method reads the providers one after another and passes
 * each result to the matching static inject method. Those static methods can also be called one by
 * one to set a single dependency.
 */
package com.lorvovo.jh.fragment;

import com.lorvovo.jh.api.ApiManager;
import com.lorvovo.jh.di.presenter.PrefsManager;
import com.lorvovo.jh.realm.RealmManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PaymentListFragment_MembersInjector implements MembersInjector<PaymentListFragment> {
  private final Provider<ApiManager> apiManagerProvider;

  private final Provider<PrefsManager> prefsManagerProvider;

  private final Provider<RealmManager> realmManagerProvider;

  public PaymentListFragment_MembersInjector(
      Provider<ApiManager> apiManagerProvider, Provider<PrefsManager> prefsManagerProvider, Provider<RealmManager> realmManagerProvider) {  
    this.apiManagerProvider = apiManagerProvider;  
    this.prefsManagerProvider = prefsManagerProvider;  
    this.realmManagerProvider = realmManagerProvider;
  }

  public static MembersInjector<PaymentListFragment> create(
      Provider<ApiManager> apiManagerProvider, Provider<PrefsManager> prefsManagerProvider, Provider<RealmManager> realmManagerProvider) {  
    return new PaymentListFragment_MembersInjector(apiManagerProvider, prefsManagerProvider, realmManagerProvider);
  }

  @Override
  public void injectMembers(PaymentListFragment instance) {  
    // Setters run in API, prefs, Realm order. If a later provider's get() throws, the earlier
    // setters have already taken effect and the fragment is left partly injected.
    injectSetApiManager(instance, apiManagerProvider.get());
    injectSetPrefsManager(instance, prefsManagerProvider.get());
    injectSetRealmManager(instance, realmManagerProvider.get());
  }

  public static void injectSetApiManager(final PaymentListFragment instance, ApiManager apiManager) {
    instance.setApiManager(apiManager);
  }

  public static void injectSetPrefsManager(final PaymentListFragment instance, PrefsManager prefsManager) {
    instance.setPrefsManager(prefsManager);
  }

  public static void injectSetRealmManager(final PaymentListFragment instance, RealmManager realmManager) {
    instance.setRealmManager(realmManager);
  }
}
