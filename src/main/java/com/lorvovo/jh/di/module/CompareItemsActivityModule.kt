/*
 * Dagger module that supplies its constructor-given CompareItemsActivityView and builds
 * CompareItemsActivityPresenter from that view, PrefsManager and ApiManager.
 */
package com.lorvovo.jh.di.module

import com.lorvovo.jh.api.ApiManager
import com.lorvovo.jh.di.presenter.CompareItemsActivityPresenter
import com.lorvovo.jh.di.presenter.PrefsManager
import com.lorvovo.jh.di.view.CompareItemsActivityView

import dagger.Module
import dagger.Provides

@Module
class CompareItemsActivityModule(private val view: CompareItemsActivityView) {

    @Provides
    internal fun provideView(): CompareItemsActivityView {
        return view
    }

    /**
     * Bound by concrete class, not an interface; unscoped, so each request constructs a new
     * presenter.
     */
    @Provides
    internal fun providePresenter(view: CompareItemsActivityView, prefsManager: PrefsManager,
                                  apiManager: ApiManager): CompareItemsActivityPresenter {
        return CompareItemsActivityPresenter(view, prefsManager, apiManager)
    }
}
