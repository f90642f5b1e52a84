/*
 * Dagger module that supplies a PushNotificationsPresenter built from the injected ApiManager. It
 * is unscoped, so each injection gets a new presenter.
 */
package com.lorvovo.jh.di.module

import com.lorvovo.jh.api.ApiManager
import com.lorvovo.jh.di.presenter.PushNotificationsPresenter

import dagger.Module
import dagger.Provides

@Module
class PushNotificationsModule {
    @Provides
    internal fun providePushNotificationsHistoryPresenter(apiManager: ApiManager)
            = PushNotificationsPresenter(apiManager)
}
