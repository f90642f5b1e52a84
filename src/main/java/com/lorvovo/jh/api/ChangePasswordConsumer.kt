/*
 * Forwards the server's Message unchanged to the given function; the function must take one
 * parameter.
 */
package com.lorvovo.jh.api

import com.lorvovo.jh.model.Message
import io.reactivex.functions.Consumer
import kotlin.reflect.KFunction

internal class ChangePasswordConsumer<out T>(private val kFunction: KFunction<T>) : Consumer<Message> {
    override fun accept(message: Message) {
        (kFunction as Function1<Any?, Any?>).invoke(message)
    }
}
