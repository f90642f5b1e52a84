/*
 * Delivers the checkout step response, unchanged, to the listener once the RxJava request emits
 * it.
 */
package com.lorvovo.jh.api

import com.lorvovo.jh.model.CheckOutFirstStepResponse

import io.reactivex.functions.Consumer

internal class PostCheckoutConsumer(private val callback: OnRequestListener<CheckOutFirstStepResponse>) : Consumer<CheckOutFirstStepResponse> {
    override fun accept(response: CheckOutFirstStepResponse) {
        callback.onCallBack(response)
    }
}
