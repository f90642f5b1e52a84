/*
 * Dagger module that exposes its constructor-supplied view and builds the additional product lists
 * presenter from that view and ApiManager.
 */
package com.lorvovo.jh.di.module

import com.lorvovo.jh.api.ApiManager
import com.lorvovo.jh.di.presenter.AdditionalProductListsActivityPresenter
import com.lorvovo.jh.di.view.AdditionalProductListsActivityView

import dagger.Module
import dagger.Provides

@Module
class AdditionalProductListsActivityModule(private val view: AdditionalProductListsActivityView) {

    @Provides
    internal fun provideView(): AdditionalProductListsActivityView {
        return view
    }

    /**
     * The view parameter resolves to provideView's instance, and with no scope annotation every
     * request builds a new presenter.
     */
    @Provides
    internal fun providePresenter(
        view: AdditionalProductListsActivityView,
        apiManager: ApiManager
    ): AdditionalProductListsActivityPresenter {
        return AdditionalProductListsActivityPresenter(view, apiManager)
    }
}
