/*
 * Dagger module that carries the search screen's view, handed in at construction, and builds an
 * unscoped SearchActivityPresenter from that view and ApiManager.
 */
package com.lorvovo.jh.di.module

import com.lorvovo.jh.api.ApiManager
import com.lorvovo.jh.di.presenter.SearchActivityPresenter
import com.lorvovo.jh.di.view.SearchActivityView

import dagger.Module
import dagger.Provides

@Module
class SearchActivityModule(private val view: SearchActivityView) {

    @Provides
    internal fun provideView() = view

    @Provides
    internal fun providePresenter(
            view: SearchActivityView,
            apiManager: ApiManager
    )
            = SearchActivityPresenter(view, apiManager)

}
