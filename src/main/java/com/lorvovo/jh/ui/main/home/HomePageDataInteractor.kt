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

    override fun getHomePage(stateId: Int): Single<HomePageResponse> {
        // HOME_PAGE_DEFAULT_STATE_ID (-1) means "use the saved state id" from PrefsManager; any
        // other value is used as given.
        var currentStateId = if (stateId == HOME_PAGE_DEFAULT_STATE_ID) prefsManager.getStateId() else stateId
        // Only state 0 or HOME_PAGE_MAGIC_STATE reach the network; every other id gets an empty
        // HomePageResponse without a request.
        if (currentStateId !=0 && currentStateId != HOME_PAGE_MAGIC_STATE)
            return Single.just(HomePageResponse())

        // The first successful response is cached for this instance and returned for every later
        // allowed id, so a new state id does not refetch.
        data?.apply {
            return Single.just(this)
        }

        return apiManager
                .getHomePage(currentStateId!!)
                .observeOn(AndroidSchedulers.mainThread())
                .map { response ->
                    data = response
                    response
                }
                .singleOrError()
    }

    companion object {
        const val HOME_PAGE_DEFAULT_STATE_ID = -1
        const val HOME_PAGE_MAGIC_STATE = 53
    }
}
