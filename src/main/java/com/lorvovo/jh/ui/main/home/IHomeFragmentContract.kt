package com.lorvovo.jh.ui.main.home

import com.lorvovo.jh.model.HomePageBlock
import com.lorvovo.jh.model.TopSliderModel
import com.lorvovo.jh.ui.base.BaseView
import com.lorvovo.jh.ui.base.IBasePresenter

/**
 * Contract between the home screen fragment and its presenter.
 */
interface IHomeFragmentContract {
    interface View: BaseView {
        /**
         * Update vertical home page data
         */
        fun updateMainScreenData(list: List<HomePageBlock>)
        /**
         * Update top slider
         */
        fun updateMainScreenSlider(list: List<TopSliderModel>)
        /**
         * Block touch events on the top slider
         */
        fun enabledListenersForSlider()

        /**
         * Change categories button visibility
         */
        fun changeCategoriesBtnVisibility(isVisible: Boolean)
    }

    interface Presenter: IBasePresenter<View> {
        /**
         * Init
         */
        fun init()
    }
}
