/*
 * Contract for the post-checkout success screen. The presenter shows the user's email and a
 * first-time promo dialog, reports the marketing-push outcome, and can re-add an ordered
 * combination to the cart before returning to the main screen.
 */
package com.lorvovo.jh.ui.main.checkout

import com.lorvovo.jh.model.OrderCombination
import com.lorvovo.jh.ui.base.BaseView
import com.lorvovo.jh.ui.base.IBasePresenter

interface ISuccessCheckoutContract {

    interface View : BaseView {

        fun setUserEmail(email:String)

        fun showDisableMarketingPushesDialog()

        fun showEnableMarketingPushesDialog()

        fun showMainActivity()

        fun showPromoDialog()
    }

    interface Presenter : IBasePresenter<View> {

        fun init()

        /**
         * Called when the user picks "buy again" on an ordered item. On success the view is told
         * to show the main activity.
         */
        fun addToCart(order: OrderCombination)

        fun onOkBtnClickInPromoDialog()
    }
}
