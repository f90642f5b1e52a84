/*
 * Feeds each loaded cart into the given function reference, called as a function of one argument.
 */
package com.lorvovo.jh.api

import com.lorvovo.jh.model.Cart
import io.reactivex.functions.Consumer
import kotlin.reflect.KFunction

internal class GetCartConsumer<out T>(private val callBack: KFunction<T>) : Consumer<Cart> {
    override fun accept(cart: Cart) {
        (callBack as Function1<Any?, Any?>).invoke(cart)
    }
}
