/*
 * Dagger module that provides SalesPromotionsPresenter from ApiManager; with no scope, each
 * injection creates a fresh presenter.
 */
package com.lorvovo.jh.di.module

import com.lorvovo.jh.api.ApiManager
import com.lorvovo.jh.di.presenter.SalesPromotionsPresenter

import dagger.Module
import dagger.Provides

@Module
class SalesPromotionsModule {
    @Provides
    internal fun provideSalesPromotionsPresenter(apiManager: ApiManager)
            = SalesPromotionsPresenter(apiManager)
}
