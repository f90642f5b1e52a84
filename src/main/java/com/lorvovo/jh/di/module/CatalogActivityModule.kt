/*
 * Dagger module that supplies its constructor-given CatalogActivityView and builds
 * CatalogActivityPresenter from that view and ApiManager.
 */
package com.lorvovo.jh.di.module

import com.lorvovo.jh.api.ApiManager
import com.lorvovo.jh.di.presenter.CatalogActivityPresenter
import com.lorvovo.jh.di.view.CatalogActivityView

import dagger.Module
import dagger.Provides

@Module
class CatalogActivityModule(private val view: CatalogActivityView) {

    @Provides
    internal fun provideView(): CatalogActivityView {
        return view
    }

    /**
     * The view comes from provideView; with no scope, each injected field receives its own new
     * presenter.
     */
    @Provides
    internal fun providePresenter(view: CatalogActivityView, apiManager: ApiManager): CatalogActivityPresenter {
        return CatalogActivityPresenter(view, apiManager)
    }
}
