/*
 * Forwards the emitted checkout response straight to the listener, performing no checks of its
 * own.
 */
package com.lorvovo.jh.api

import com.lorvovo.jh.response.CheckoutResponse

import io.reactivex.functions.Consumer

internal class SubmitFreeConsumer(private val callback: OnRequestListener<CheckoutResponse>) : Consumer<CheckoutResponse> {
    override fun accept(response: CheckoutResponse) {
        callback.onCallBack(response)
    }
}
