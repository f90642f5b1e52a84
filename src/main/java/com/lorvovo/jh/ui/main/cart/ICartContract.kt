/*
 * Defines the contract between the cart screen and its presenter. The View side receives cart,
 * coupon, sales-list and line-spooling data to render, plus navigation and error commands. The
 * Presenter side takes user actions such as estimates, adding to cart and Google Pay tokens. It
 * also directly implements the callbacks of the cart, discounted-item and gift-message adapters
 * and a String item-click listener, so those adapters can report clicks to it without going
 * through the view.
 */
package com.lorvovo.jh.ui.main.cart

import com.lorvovo.jh.adapters.CartDiscountedItemsAdapter
import com.lorvovo.jh.adapters.CartItemsAdapter
import com.lorvovo.jh.adapters.GiftMessageAdapter
import com.lorvovo.jh.model.Cart
import com.lorvovo.jh.model.CartItem
import com.lorvovo.jh.model.ConditionsItem
import com.lorvovo.jh.model.Variant
import com.lorvovo.jh.response.CheckoutResponse
import com.lorvovo.jh.ui.base.BaseView
import com.lorvovo.jh.ui.base.IBasePresenter
import com.lorvovo.jh.utils.OnItemClickListener

interface ICartContract {

    interface View : BaseView {

        fun showEmptyCart()

        fun showCartView()

        fun setCartData(cartResponse: Cart)

        fun setCartBadge(cartCount: String)

        fun setCheckoutBtnEnable(isEnable: Boolean)

        fun hideDiscountedView()

        fun showDiscountedView()

        fun updateSalesList(itemList: List<Variant>)

        fun showSignInDialog()

        /**
         * The subtotal is passed alongside the coupon, so the view can present the coupon's
         * conditions against the current cart total.
         */
        fun setCouponData(coupon: ConditionsItem, subTotal: Double)

        fun updateCartList(itemList: List<CartItem>)

        /**
         * The two openLineSpoolingMenu overloads differ in context. This one receives only the
         * item, while the four-argument one also carries the adapter position and the spooling
         * indexes already empty or filled.
         */
        fun openLineSpoolingMenu(mainItem: CartItem)

        fun moveToLineSpooling(name: String)

        /**
         * emptySpooling and filledSpooling are lists of Int slots that the menu can use to tell
         * free entries from used ones for the item at adapterPosition.
         */
        fun openLineSpoolingMenu(mainItem: CartItem, adapterPosition: Int, emptySpooling: List<Int>, filledSpooling: List<Int>)

        fun openDiscountVariantsScreenChooser(variant: Variant)

        fun startCheckOutActivity()

        fun showAddedToast()

        fun showZipCodeError()

        fun startMainActivityAfterPay(result: CheckoutResponse)
    }

    /**
     * Because the presenter is the adapters' callback target, changes to any of these adapter
     * interfaces must also be implemented here.
     */
    interface Presenter : IBasePresenter<View>, CartItemsAdapter.ICartItemCallBack,
        CartItemsAdapter.CountSelectCallBack, OnItemClickListener<String>,
        GiftMessageAdapter.GiftCardItemListener, CartDiscountedItemsAdapter.CartDiscountedItemCallBack {

        fun init()

        fun moveToLineSpoolingForCreate()

        fun addToCartRequest(variant: Variant?)

        /**
         * The zip code is a raw String. Rejection is reported back through View.showZipCodeError.
         */
        fun getEstimate(zipCode: String)

                fun getShippingAddresses()

                fun isLogged(): Boolean

        /**
         * token is the Google Pay payment token. A successful checkout ends in
         * View.startMainActivityAfterPay with the CheckoutResponse.
         */
        fun submitGooglePay(token: String)
    }
}
