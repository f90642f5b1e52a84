/*
 * Produces a RealmManager from a Realm by calling the static RealmModule.provideRealmManager. It
 * differs from the Companion variant only in the call target. The Realm is fetched from its
 * Provider when get() runs, not at construction.
 */
package com.lorvovo.jh.di.module;

import com.lorvovo.jh.realm.RealmManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.realm.Realm;

import javax.inject.Provider;

public final class RealmModule_ProvideRealmManagerFactory implements Factory<RealmManager> {
  private final Provider<Realm> realmProvider;

  public RealmModule_ProvideRealmManagerFactory(Provider<Realm> realmProvider) {  
    this.realmProvider = realmProvider;
  }

  @Override
  public RealmManager get() {  
    // Resolves the Realm and builds the manager on each call, keeping neither. If the module
    // returns null, checkNotNull throws NullPointerException with this message.
    return Preconditions.checkNotNull(
        RealmModule.provideRealmManager(realmProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static RealmModule_ProvideRealmManagerFactory create(Provider<Realm> realmProvider) {  
    return new RealmModule_ProvideRealmManagerFactory(realmProvider);
  }

  /** 
   * Proxies {@link RealmModule#provideRealmManager}.
   */
  public static RealmManager provideRealmManager(Realm realm) {  
    // Same as get(), for a Realm the caller already resolved.
    return Preconditions.checkNotNull(
        RealmModule.provideRealmManager(realm),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
