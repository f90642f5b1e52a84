/*
 * Dagger module that builds an FBManager from the Application and ApiManager; it is unscoped, so
 * each injection site gets its own instance.
 */
package com.lorvovo.jh.di.module

import android.app.Application

import com.lorvovo.jh.api.ApiManager
import com.lorvovo.jh.di.presenter.FBManager

import dagger.Module
import dagger.Provides

@Module
class SocialModule {
    @Provides
    fun provideFBManager(
            context: Application,
            apiManager: ApiManager
    ) = FBManager(context, apiManager)
}
