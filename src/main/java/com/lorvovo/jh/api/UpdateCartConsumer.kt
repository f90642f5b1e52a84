/*
 * Lets a plain (Cart) -> Unit lambda act as an RxJava Consumer of emitted carts.
 */
package com.lorvovo.jh.api

import com.lorvovo.jh.model.Cart

import io.reactivex.functions.Consumer

internal class UpdateCartConsumer(private val callBack: (Cart) -> (Unit)) : Consumer<Cart> {
    override fun accept(cart: Cart) {
        callBack.invoke(cart)
    }
}
