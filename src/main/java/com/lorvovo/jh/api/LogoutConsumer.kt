/*
 * Tells the callback true each time the logout call emits.
 */
package com.lorvovo.jh.api

import io.reactivex.functions.Consumer

internal class LogoutConsumer(private var callback: (Boolean) -> Unit) : Consumer<Unit> {
    override fun accept(data: Unit) {
        callback(true)
    }

}
