/*
 * Wraps a (Cart) -> Unit lambda as an RxJava Consumer and calls it once for each emitted Cart.
 */
package com.lorvovo.jh.api

import com.lorvovo.jh.model.Cart

import io.reactivex.functions.Consumer

internal class UpdateCartGiftCardConsumer(private val callBack: (Cart) -> Unit) : Consumer<Cart> {
    override fun accept(cart: Cart) {
        callBack.invoke(cart)
    }
}
