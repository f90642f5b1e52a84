/*
 * Hands the filter screen's view, given at construction, to the graph and builds its presenter
 * from that view and the API manager. The presenter provider is unscoped, so each injection gets a
 * new instance.
 */
package com.lorvovo.jh.di.module

import com.lorvovo.jh.api.ApiManager
import com.lorvovo.jh.di.presenter.FilterActivityPresenter
import com.lorvovo.jh.di.view.FilterActivityView

import dagger.Module
import dagger.Provides

@Module
class FilterActivityModule(private val view: FilterActivityView) {

    @Provides
    internal fun provideView(): FilterActivityView {
        return this.view
    }

    @Provides
    internal fun providePresenter(view: FilterActivityView, apiManager: ApiManager): FilterActivityPresenter {
        return FilterActivityPresenter(view, apiManager)
    }
}
