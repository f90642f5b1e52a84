/*
 * Fetches one page of sales and promotions, making the request on the IO scheduler and handling
 * the result on the main thread. Success hands the list to the bound view. Failures are logged,
 * and they are shown only when the view is a SalesPromoActivity, using its application context.
 * Each subscription joins the disposables held by BasePresenter.
 */
package com.lorvovo.jh.di.presenter

import android.util.Log
import com.lorvovo.jh.activity.SalesPromoActivity
import com.lorvovo.jh.api.ApiManager
import com.lorvovo.jh.di.presenter.base.BasePresenter
import com.lorvovo.jh.di.view.SalesPromotionsActivityView
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

class SalesPromotionsPresenter(
        apiManager: ApiManager
) : BasePresenter<SalesPromotionsActivityView>(apiManager), ISalesPromotionsActivityPresenter {

    /**
     * Each call starts a new subscription, so overlapping pages can finish in any order.
     */
    override fun getDate(page: Int, limit: Int) {
        apiManager.getSalesAndPromotions(page, limit)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(onError = {
                    Log.d(TAG, "SalesPromotionsPresenter onError " + it)
                    (view() as? SalesPromoActivity)?.let { activity ->
                        showError(it, activity.applicationContext)
                    }
                }, onSuccess = {
                    Log.d(TAG, "SalesPromotionsPresenter onSuccess list " + it)
                    view()?.showList(it)
                }).addTo(disposables)
    }
}
