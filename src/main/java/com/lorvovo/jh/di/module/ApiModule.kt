/*
 * Dagger module that creates the single ApiManager for its component from the application,
 * PrefsManager and RealmManager.
 */
package com.lorvovo.jh.di.module

import android.app.Application

import com.lorvovo.jh.api.ApiManager
import com.lorvovo.jh.di.presenter.PrefsManager
import com.lorvovo.jh.realm.RealmManager

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

@Module
class ApiModule {
    @Provides
    @Singleton
    internal fun provideApiManager(app: Application, prefsManager: PrefsManager, realmManager: RealmManager): ApiManager {
        return ApiManager.Factory.init(app, prefsManager, realmManager)
    }
}
