/*
 * Produces a RealmManager from a Realm by calling RealmModule.Companion.provideRealmManager. The
 * Realm comes from the Provider given at construction, which may be a factory such as
 * RealmModule_Companion_AppDatabaseFactory, and it is only fetched when get() runs.
 */
package com.lorvovo.jh.di.module;

import com.lorvovo.jh.realm.RealmManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.realm.Realm;

import javax.inject.Provider;

public final class RealmModule_Companion_ProvideRealmManagerFactory implements Factory<RealmManager> {
  private final Provider<Realm> realmProvider;

  public RealmModule_Companion_ProvideRealmManagerFactory(Provider<Realm> realmProvider) {  
    this.realmProvider = realmProvider;
  }

  @Override
  public RealmManager get() {  
    // The Realm Provider is asked on every call, so opening the Realm and building the manager
    // both happen once per get(). A null manager makes checkNotNull throw NullPointerException.
    return Preconditions.checkNotNull(RealmModule.Companion.provideRealmManager(realmProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static RealmModule_Companion_ProvideRealmManagerFactory create(Provider<Realm> realmProvider) {  
    return new RealmModule_Companion_ProvideRealmManagerFactory(realmProvider);
  }

  /** 
   * Proxies {@link RealmModule.Companion#provideRealmManager}.
   */
  public static RealmManager provideRealmManager(Realm realm) {  
    // Same call and null rule, using a Realm already in hand.
    return Preconditions.checkNotNull(RealmModule.Companion.provideRealmManager(realm), "Cannot return null from a non-@Nullable @Provides method");
  }
}
