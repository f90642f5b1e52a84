/*
 * Dagger module that creates the app-wide Realm database and the RealmManager wrapping it; both
 * are singletons.
 */
package com.lorvovo.jh.di.module

import android.content.Context

import com.lorvovo.jh.realm.RealmManager

import dagger.Module
import dagger.Provides

import io.realm.Realm
import io.realm.RealmConfiguration

import javax.inject.Singleton

import kotlin.jvm.JvmStatic

@Module
abstract class RealmModule {
    @Module
    companion object {
        @Provides
        @Singleton
        @JvmStatic
        fun appDatabase(context: Context): Realm {
            // Realm must be initialized with a context before any configuration is built or an
            // instance is opened.
            Realm.init(context)
            // A schema change with no migration wipes the stored data rather than failing.
            val realmConfiguration = RealmConfiguration.Builder()
                    .deleteRealmIfMigrationNeeded()
                    .build()
            return Realm.getInstance(realmConfiguration)
        }

        @Provides
        @Singleton
        @JvmStatic
        fun provideRealmManager(realm: Realm) = RealmManager(realm)
    }
}
