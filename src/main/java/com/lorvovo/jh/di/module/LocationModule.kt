/*
 * Builds the location service once per singleton component from the Application and the API,
 * preferences and Realm managers. Every consumer of that component therefore shares one
 * LocationService.
 */
package com.lorvovo.jh.di.module

import android.app.Application

import com.lorvovo.jh.api.ApiManager
import com.lorvovo.jh.di.presenter.PrefsManager
import com.lorvovo.jh.location.LocationService
import com.lorvovo.jh.realm.RealmManager

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

@Module
class LocationModule {

    @Provides
    @Singleton
    internal fun provideLocationService(app: Application, apiManager: ApiManager, prefsManager: PrefsManager, realmManager: RealmManager): LocationService {
        return LocationService(app, apiManager, prefsManager, realmManager)
    }
}
