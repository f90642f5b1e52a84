/*
 * Fetches the home page for a state id and keeps the last successful response together with the id
 * it was fetched for. A repeat request for the same id returns that response at once as a one-item
 * Single. Any other id is fetched from the API manager, and the response is cached as it passes
 * through.
 */
package com.lorvovo.jh.ui.main.home

import com.lorvovo.jh.api.ApiManager
import com.lorvovo.jh.di.presenter.PrefsManager
import com.lorvovo.jh.response.HomePageResponse

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers

import javax.inject.Inject

class HomePageDataInteractor
        @Inject
        constructor(private val apiManager: ApiManager,
                    private val prefsManager: PrefsManager
        ): IHomePageDataInteractor {

    var data: HomePageResponse? = null
    private var dataStateId: Int? = null

    override fun getHomePage(stateId: Int): Single<HomePageResponse> {
        // The default id -1 is replaced by the id stored in PrefsManager. Any other id, such as
        // 53, is used as given.
        var currentStateId = if (stateId == HOME_PAGE_DEFAULT_STATE_ID) prefsManager.getStateId() else stateId
        // The last successful response is kept for this instance and reused only for the state id
        // it was fetched for; any other state id is fetched.
        data?.takeIf { dataStateId == currentStateId }?.apply {
            return Single.just(this)
        }

        return apiManager
                .getHomePage(currentStateId!!)
                .observeOn(AndroidSchedulers.mainThread())
                .map { response ->
                    data = response
                    dataStateId = currentStateId
                    response
                }
                .singleOrError()
    }

    companion object {
        const val HOME_PAGE_DEFAULT_STATE_ID = -1
        const val HOME_PAGE_MAGIC_STATE = 53
    }
}
