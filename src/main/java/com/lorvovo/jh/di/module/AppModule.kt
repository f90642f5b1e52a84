/*
 * Dagger module that exposes the application context as the graph's Context.
 */
package com.lorvovo.jh.di.module

import android.app.Application
import android.content.Context

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

import kotlin.jvm.JvmStatic

@Module
object AppModule {

    @JvmStatic
    @Provides
    @Singleton
    fun context(app: Application): Context = app.applicationContext
}
