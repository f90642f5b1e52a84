/*
 * Hands the user emitted by the request to the supplied Kotlin function.
 */
package com.lorvovo.jh.api

import com.lorvovo.jh.model.User

import io.reactivex.functions.Consumer

internal class RegisterConsumer(private val function: Function1<User, Unit>) : Consumer<User> {
    override fun accept(user: User) {
        function.invoke(user)
    }
}
