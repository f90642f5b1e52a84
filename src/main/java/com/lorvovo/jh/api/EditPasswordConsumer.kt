/*
 * Passes the user returned by the password change into the given function reference as its only
 * argument.
 */
package com.lorvovo.jh.api

import com.lorvovo.jh.model.User
import io.reactivex.functions.Consumer
import kotlin.reflect.KFunction

internal class EditPasswordConsumer<out T>(private val kFunction: KFunction<T>) : Consumer<User> {
    override fun accept(user: User) {
        (kFunction as Function1<Any?, Any?>).invoke(user)
    }
}
