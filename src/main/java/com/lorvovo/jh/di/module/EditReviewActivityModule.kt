/*
 * Supplies a Dagger graph with the edit-review screen's view, which is passed in through the
 * constructor. It builds that screen's presenter from the view plus the preferences, API and Realm
 * managers, which the enclosing component must already bind.
 */
package com.lorvovo.jh.di.module

import com.lorvovo.jh.api.ApiManager
import com.lorvovo.jh.di.presenter.EditReviewActivityPresenter
import com.lorvovo.jh.di.presenter.PrefsManager
import com.lorvovo.jh.di.view.EditReviewActivityView
import com.lorvovo.jh.realm.RealmManager

import dagger.Module
import dagger.Provides

@Module
class EditReviewActivityModule(private val view: EditReviewActivityView) {

    @Provides
    internal fun provideView(): EditReviewActivityView {
        return this.view
    }

    /**
     * This method is unscoped, so each injection point receives a new presenter that shares the
     * one view held by the module.
     */
    @Provides
    internal fun provideEditReviewActivityPresenter(
        view: EditReviewActivityView,
        prefsManager: PrefsManager,
        apiManager: ApiManager,
        realmManager: RealmManager
    ): EditReviewActivityPresenter {
        return EditReviewActivityPresenter(view, prefsManager, apiManager, realmManager)
    }
}
