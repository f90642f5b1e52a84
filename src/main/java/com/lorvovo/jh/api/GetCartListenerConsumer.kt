/*
 * Forwards each loaded cart unchanged to the listener, the listener-based counterpart of
 * GetCartConsumer.
 */
package com.lorvovo.jh.api

import com.lorvovo.jh.model.Cart
import io.reactivex.functions.Consumer

internal class GetCartListenerConsumer<out T>(private val callBack: OnRequestListener<Cart>) : Consumer<Cart> {
    override fun accept(cart: Cart) {
        callBack.onCallBack(cart)
    }
}
