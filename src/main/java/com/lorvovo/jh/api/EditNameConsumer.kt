/*
 * Hands the updated user to the supplied function reference, which is invoked as a one-argument
 * function.
 */
package com.lorvovo.jh.api

import com.lorvovo.jh.model.User
import io.reactivex.functions.Consumer
import kotlin.reflect.KFunction

internal class EditNameConsumer<out T>(private val kFunction: KFunction<T>) : Consumer<User> {
    override fun accept(user: User) {
        (kFunction as Function1<Any?, Any?>).invoke(user)
    }
}
