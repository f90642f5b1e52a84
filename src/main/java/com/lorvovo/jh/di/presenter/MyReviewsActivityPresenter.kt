/*
 * Presenter for the reviews screen that builds the user's display name from the user record stored
 * in Realm, looked up by the saved user id.
 */
package com.lorvovo.jh.di.presenter

import com.lorvovo.jh.api.ApiManager
import com.lorvovo.jh.di.view.MyReviewsActivityView
import com.lorvovo.jh.realm.RealmManager

import javax.inject.Inject

class MyReviewsActivityPresenter @Inject
constructor(view: MyReviewsActivityView, private val prefs: PrefsManager, private val apiManager: ApiManager, private val realmManager: RealmManager) : IMyReviewsActivityPresenter {

    override fun getUserName(): String {
        realmManager.getUser(prefs.userId)?.apply {
            // Returns " name surname" with a leading space, and a single space when there is no
            // user or the name is null.
            if (this.name != null) return " ${this.name} ${this.surname}"
        }
        return " "
    }


}
