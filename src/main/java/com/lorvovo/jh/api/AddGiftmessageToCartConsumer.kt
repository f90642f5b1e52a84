/*
 * RxJava Consumer passing each emitted Cart on to the given single-parameter function.
 */
package com.lorvovo.jh.api

import com.lorvovo.jh.model.Cart
import io.reactivex.functions.Consumer
import kotlin.reflect.KFunction

internal class AddGiftmessageToCartConsumer<out T>(private val callBack: KFunction<T>) : Consumer<Cart> {
    override fun accept(cart: Cart) {
        (callBack as Function1<Any?, Any?>).invoke(cart)
    }
}
