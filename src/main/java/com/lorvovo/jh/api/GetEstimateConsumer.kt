/*
 * Guarantees the listener a cart that carries an estimate: a null cart, or a cart without an
 * estimate, is replaced by a new cart holding a fresh estimate.
 */
package com.lorvovo.jh.api

import com.lorvovo.jh.model.Cart
import com.lorvovo.jh.model.EstimateShipping

import io.reactivex.functions.Consumer

import kotlin.jvm.internal.Ref

internal class GetEstimateConsumer(private var someError: Ref.BooleanRef, private var callback: OnRequestListener<Cart>) : Consumer<Cart?> {
    override fun accept(cart: Cart?) {
        var cart1 = Cart()

        if (cart?.estimateShipping != null) {
            cart1 = cart
        } else {
            val shipping = EstimateShipping()
            // The shared flag is read when accept runs, so the fresh estimate reflects its value
            // at that moment.
            shipping.connectionError = someError.element
            cart1 = Cart(estimateShipping = shipping)
        }

        callback.onCallBack(cart1)
    }

}
