/*
 * Presenter for the home screen. Each load path (first start, cancelled GPS, location update)
 * calls one fetch method that shows progress and subscribes to the interactor. On success it
 * reorders the slider blocks and pushes them, and the top slider, to the view.
 */
package com.lorvovo.jh.ui.main.home

import com.lorvovo.jh.location.LocationService
import com.lorvovo.jh.model.HomePageBlock
import com.lorvovo.jh.response.HomePageResponse
import com.lorvovo.jh.ui.base.ABasePresenter
import com.lorvovo.jh.ui.domain.ICartInteractor
import com.lorvovo.jh.utils.ioToUi

import javax.inject.Inject

class NavHomeFragmentPresenter
    @Inject
    constructor(private val homePageDataInteractor: IHomePageDataInteractor,
                private val cartInteractor: ICartInteractor
    ): ABasePresenter<IHomeFragmentContract.View>(),
            IHomeFragmentContract.Presenter,
            LocationService.OnLocationUpdateListener {

    override fun init() {
        getHomePage(HomePageDataInteractor.HOME_PAGE_DEFAULT_STATE_ID)
    }

    override fun onCancelGPS() {
        // Cancelling GPS falls back to HOME_PAGE_MAGIC_STATE.
        getHomePage(HomePageDataInteractor.HOME_PAGE_MAGIC_STATE)
    }

    // Reloads for the state id reported by the location service.
    override fun onUpdated(stateId: Int) {
        getHomePage(stateId)
    }

    private fun getHomePage(stateId: Int) {
        // While the view reports progress running, new loads are dropped, so a location update
        // arriving during the first load is ignored.
        if (view?.isProgressRun == true) return
        view?.showProgressBar()
        compositeDisposable.add(
                (
                        homePageDataInteractor.getHomePage(stateId)
                ).ioToUi()
                        .subscribe(
                                {
                                    handelHomePageResponse(it)
                                },
                                {
                                    showError(it)
                                }
                        )
        )
    }

    private fun handelHomePageResponse(response: HomePageResponse) {
        // Progress is hidden before the empty check, so an empty response still clears it and
        // leaves the view unchanged.
        view?.hideProgressbar()
        if (response.isEmptyResponse())
            return

        // Create scroll view data
        val scrollViewData = mutableListOf<HomePageBlock>().apply {
            // Blocks whose type is not 2 come first and type 2 blocks come last, each group
            // keeping its order; types [2, 1, 2, 3] become [1, 3, 2, 2], and null sliders add
            // nothing.
            addAll(response.sliders?.filter { it.type != 2 }?.toMutableList() ?: mutableListOf())
            addAll(response.sliders?.filter { it.type == 2 }?.toMutableList() ?: mutableListOf())
        }

        view?.apply {
            updateMainScreenData(scrollViewData)
            changeCategoriesBtnVisibility(scrollViewData.isNotEmpty())
            response.topSliders?.apply {
                updateMainScreenSlider(this)
            }
            // With exactly one block, the view is told to stop the top slider from taking touches.
            if (scrollViewData.size == 1)
                enabledListenersForSlider()
        }
    }

    private fun addToCard(id: String) {
        if (view?.isProgressRun == true) return
        view?.showProgressBar()
        compositeDisposable.add(
                (
                        cartInteractor.addToCard(id, 1, null)
                ).ioToUi()
                        .subscribe(
                                {
                                },
                                {
                                    showError(it)
                                }
                        )
        )
    }
}
