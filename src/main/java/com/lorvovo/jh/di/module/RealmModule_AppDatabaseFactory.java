/*
 * Opens a Realm through the static RealmModule.appDatabase, using a Context resolved at get()
 * time. No module instance is stored, because the call is static. A null Realm is rejected in both
 * get() and the static proxy.
 */
package com.lorvovo.jh.di.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.realm.Realm;

import javax.inject.Provider;

public final class RealmModule_AppDatabaseFactory implements Factory<Realm> {
  private final Provider<Context> contextProvider;

  public RealmModule_AppDatabaseFactory(Provider<Context> contextProvider) {  
    this.contextProvider = contextProvider;
  }

  @Override
  public Realm get() {  
    // Each get() resolves the Context and calls appDatabase again. If it returns null,
    // checkNotNull throws NullPointerException with this message.
    return Preconditions.checkNotNull(
        RealmModule.appDatabase(contextProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static RealmModule_AppDatabaseFactory create(Provider<Context> contextProvider) {  
    return new RealmModule_AppDatabaseFactory(contextProvider);
  }

  /** 
   * Proxies {@link RealmModule#appDatabase}.
   */
  public static Realm appDatabase(Context context) {  
    // Same call and check as get(), using a Context the caller already has.
    return Preconditions.checkNotNull(
        RealmModule.appDatabase(context),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
