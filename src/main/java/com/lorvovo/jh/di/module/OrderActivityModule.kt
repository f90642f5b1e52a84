/*
 * Gives the order screen's view to two fragment presenters, each built from that view plus the
 * preferences and API managers. Both presenter providers are unscoped, so each fragment gets its
 * own presenter while sharing the one view object the module holds.
 */
package com.lorvovo.jh.di.module

import com.lorvovo.jh.api.ApiManager
import com.lorvovo.jh.di.presenter.MyOrdersFragmentPresenter
import com.lorvovo.jh.di.presenter.PrefsManager
import com.lorvovo.jh.di.presenter.TrackPakageFragmentPresenter
import com.lorvovo.jh.di.view.OrderActivityView

import dagger.Module
import dagger.Provides

@Module
class OrderActivityModule(private val view: OrderActivityView) {

    @Provides
    internal fun provideView(): OrderActivityView {
        return this.view
    }

    @Provides
    fun provideMyOrdersFragmentPresenter(view: OrderActivityView,
                                                  prefs: PrefsManager,
                                                  apiManager: ApiManager): MyOrdersFragmentPresenter {
        return MyOrdersFragmentPresenter(view, prefs, apiManager)
    }

    /**
     * This takes the same inputs as the orders presenter; only the class it builds differs.
     */
    @Provides
    fun provideTrackPakageFragmentPresenter(view: OrderActivityView,
                                                  prefs: PrefsManager,
                                                  apiManager: ApiManager): TrackPakageFragmentPresenter {
        return TrackPakageFragmentPresenter(view, prefs, apiManager)
    }
}
