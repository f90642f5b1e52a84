/*
 * Opens a Realm through RealmModule.Companion.appDatabase, using a Context resolved at get() time.
 * It mirrors RealmModule_AppDatabaseFactory, but calls through Companion rather than a static
 * method on RealmModule. No module instance is stored.
 */
package com.lorvovo.jh.di.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.realm.Realm;

import javax.inject.Provider;

public final class RealmModule_Companion_AppDatabaseFactory implements Factory<Realm> {
  private final Provider<Context> contextProvider;

  public RealmModule_Companion_AppDatabaseFactory(Provider<Context> contextProvider) {  
    this.contextProvider = contextProvider;
  }

  @Override
  public Realm get() {  
    // Resolves the Context on each call and does not keep the Realm. A null from appDatabase makes
    // checkNotNull throw NullPointerException with this message.
    return Preconditions.checkNotNull(RealmModule.Companion.appDatabase(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static RealmModule_Companion_AppDatabaseFactory create(Provider<Context> contextProvider) {  
    return new RealmModule_Companion_AppDatabaseFactory(contextProvider);
  }

  /** 
   * Proxies {@link RealmModule.Companion#appDatabase}.
   */
  public static Realm appDatabase(Context context) {  
    // Same call and null rule, applied to a Context that is already resolved.
    return Preconditions.checkNotNull(RealmModule.Companion.appDatabase(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
