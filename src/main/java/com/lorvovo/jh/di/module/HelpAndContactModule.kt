/*
 * Exposes the help screen's view passed into the constructor and builds its presenter from that
 * view and the API manager. Each injection of the presenter creates a new one.
 */
package com.lorvovo.jh.di.module

import com.lorvovo.jh.api.ApiManager
import com.lorvovo.jh.di.presenter.HelpActivityPresenter
import com.lorvovo.jh.di.view.HelpActivityView

import dagger.Module
import dagger.Provides

@Module
class HelpAndContactModule(private val view: HelpActivityView) {

    @Provides
    internal fun provideView(): HelpActivityView {
        return this.view
    }

    @Provides
    internal fun providePresenter(view: HelpActivityView, apiManager: ApiManager): HelpActivityPresenter {
        return HelpActivityPresenter(view, apiManager)
    }
}
