/*
 * Adapts an OnRequestListener into an RxJava Consumer that passes each PayPal CheckoutResponse
 * straight to onCallBack.
 */
package com.lorvovo.jh.api

import com.lorvovo.jh.response.CheckoutResponse

import io.reactivex.functions.Consumer

internal class SubmitPayPalConsumer(val callBack: OnRequestListener<CheckoutResponse>) : Consumer<CheckoutResponse> {
    override fun accept(response: CheckoutResponse) {
        callBack.onCallBack(response)
    }
}
