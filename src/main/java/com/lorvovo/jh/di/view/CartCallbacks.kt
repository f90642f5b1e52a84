/*
 * Cart screen callbacks that receive cart data, coupon conditions with the subtotal, and
 * checkout-button state. They also handle requests to open line spooling or a discount-variant
 * chooser.
 */
package com.lorvovo.jh.di.view

import com.lorvovo.jh.model.Cart
import com.lorvovo.jh.model.ConditionsItem
import com.lorvovo.jh.model.Variant

interface CartCallbacks {
    fun setCartData(cartResponse: Cart)

    fun moveToLineSpooling(productCombinationId: String)

    fun openDiscountVariantsScreenChooser(item: Variant)
    
    fun setCouponData(couponData: ConditionsItem?, subTotal: Double)
    
    fun setCheckoutBtnEnable(enable: Boolean)
}
