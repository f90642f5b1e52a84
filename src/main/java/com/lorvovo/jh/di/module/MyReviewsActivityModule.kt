/*
 * Publishes the my-reviews screen's view from the constructor and assembles its presenter from
 * that view and the preferences, API and Realm managers. The parent graph has to supply those
 * managers.
 */
package com.lorvovo.jh.di.module

import com.lorvovo.jh.api.ApiManager
import com.lorvovo.jh.di.presenter.MyReviewsActivityPresenter
import com.lorvovo.jh.di.presenter.PrefsManager
import com.lorvovo.jh.di.view.MyReviewsActivityView
import com.lorvovo.jh.realm.RealmManager

import dagger.Module
import dagger.Provides

@Module
class MyReviewsActivityModule(private val view: MyReviewsActivityView) {

    @Provides
    internal fun provideView(): MyReviewsActivityView {
        return this.view
    }

    /**
     * This method is unscoped, so a new presenter is created for each injection.
     */
    @Provides
    internal fun provideMyReviewsActivityPresenter(
        view: MyReviewsActivityView,
        prefsManager: PrefsManager,
        apiManager: ApiManager,
        realmManager: RealmManager
    ): MyReviewsActivityPresenter {
        return MyReviewsActivityPresenter(view, prefsManager, apiManager, realmManager)
    }

}
