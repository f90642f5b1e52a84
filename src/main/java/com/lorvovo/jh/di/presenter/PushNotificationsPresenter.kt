/*
 * Fetches one page of push notification history on an IO thread and delivers the outcome on the
 * main thread. Success passes the result to the attached view's showPushHistoryList. Errors are
 * logged and displayed only when the view is a PushNotificationsActivity. The subscription is
 * added to the inherited disposables and also returned to the caller.
 */
package com.lorvovo.jh.di.presenter

import android.util.Log
import com.lorvovo.jh.activity.PushNotificationsActivity
import com.lorvovo.jh.api.ApiManager
import com.lorvovo.jh.di.presenter.base.BasePresenter
import com.lorvovo.jh.di.view.PushNotificationsView
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

class PushNotificationsPresenter(apiManager: ApiManager):
        BasePresenter<PushNotificationsView>(apiManager) {

    fun getNotificationsHistory(page: Int, limit: Int): Disposable =
            apiManager.getNotifications(page, limit)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeBy (
                            onError = {
                                Log.d("SalesPromoPresenter", "SalesPromotionsPresenter onError $it")
                                (view() as? PushNotificationsActivity)?.let { activity ->
                                    showError(it, activity.applicationContext)
                                }
                            },
                            onSuccess = {
                                Log.d("SalesPromoPresenter", "SalesPromotionsPresenter onSuccess list $it")
                                view()?.showPushHistoryList(it)
                            }
                    ).addTo(disposables)
}
