/*
 * RxJava Consumer that passes the returned Cart to the given function, which the cast requires to
 * take one parameter.
 */
package com.lorvovo.jh.api

import com.lorvovo.jh.model.Cart
import io.reactivex.functions.Consumer
import kotlin.reflect.KFunction

internal class AddCouponConsumer<out T>(private val callBack: KFunction<T>) : Consumer<Cart> {
    override fun accept(cart: Cart) {
        (callBack as Function1<Any?, Any?>).invoke(cart)
    }
}
