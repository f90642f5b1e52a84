/*
 * Passes the message emitted by the request to the supplied Kotlin function, unchanged.
 */
package com.lorvovo.jh.api

import com.lorvovo.jh.model.Message

import io.reactivex.functions.Consumer

internal class RecoveryPassConsumer(private val function: Function1<Message, Unit>) : Consumer<Message> {
    override fun accept(message: Message) {
        function.invoke(message)
    }
}
