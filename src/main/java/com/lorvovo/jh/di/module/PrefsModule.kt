/*
 * Opens a MODE_PRIVATE SharedPreferences file once per singleton component and wraps it in a
 * single PrefsManager. Every class that injects either object therefore reads and writes the same
 * store.
 */
package com.lorvovo.jh.di.module

import android.app.Application
import android.content.Context
import android.content.SharedPreferences

import com.lorvovo.jh.di.presenter.PrefsManager

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

@Module
class PrefsModule {

    @Provides
    @Singleton
    internal fun provideSharedPreferences(app: Application): SharedPreferences {
        return app.getSharedPreferences("jandhPreferences", Context.MODE_PRIVATE)
    }

    @Provides
    @Singleton
    internal fun providePrefsManager(sharedPreferences: SharedPreferences): PrefsManager {
        return PrefsManager(sharedPreferences)
    }
}
