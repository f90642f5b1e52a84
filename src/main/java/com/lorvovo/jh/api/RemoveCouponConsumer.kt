/*
 * Passes the cart emitted by the request to the supplied Kotlin function, unchanged.
 */
package com.lorvovo.jh.api

import com.lorvovo.jh.model.Cart

import io.reactivex.functions.Consumer

internal class RemoveCouponConsumer(private val callBack: Function1<Cart, Unit>) : Consumer<Cart> {
    override fun accept(cart: Cart) {
        callBack.invoke(cart)
    }
}
