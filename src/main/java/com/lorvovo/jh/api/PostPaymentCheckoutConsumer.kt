/*
 * Hands the checkout step response emitted by the request to the listener without inspecting or
 * changing it.
 */
package com.lorvovo.jh.api

import com.lorvovo.jh.model.CheckOutFirstStepResponse

import io.reactivex.functions.Consumer

internal class PostPaymentCheckoutConsumer(private val callBack: OnRequestListener<CheckOutFirstStepResponse>) : Consumer<CheckOutFirstStepResponse> {
    override fun accept(response: CheckOutFirstStepResponse) {
        callBack.onCallBack(response)
    }
}
