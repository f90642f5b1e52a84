/*
 * RxJava Consumer that calls the given function with the response's token and user; the function
 * must take two parameters.
 */
package com.lorvovo.jh.api

import com.lorvovo.jh.response.AppResponse
import io.reactivex.functions.Consumer
import kotlin.reflect.KFunction

internal class ActivateConsumer<T>(private val kFunction: KFunction<T>) : Consumer<AppResponse> {
    override fun accept(response: AppResponse) {
        (kFunction as Function2<Any?, Any?, Any?>).invoke(response.token, response.user)
    }
}
