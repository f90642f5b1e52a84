/*
 * RxJava Consumer that passes the whole AppResponse to the given function; the cast fails unless
 * it takes one parameter.
 */
package com.lorvovo.jh.api

import com.lorvovo.jh.response.AppResponse
import io.reactivex.functions.Consumer
import kotlin.reflect.KFunction

internal class AddToWishListConsumer<out T>(private val callBack: KFunction<T>) : Consumer<AppResponse> {
    override fun accept(response: AppResponse) {
        (callBack as Function1<Any?, Any?>).invoke(response)
    }
}
