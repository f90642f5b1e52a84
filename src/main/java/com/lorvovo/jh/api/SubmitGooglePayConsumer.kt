/*
 * Adapts an OnRequestListener to an RxJava Consumer: it hands each Google Pay CheckoutResponse to
 * onCallBack, then writes it to the debug log.
 */
package com.lorvovo.jh.api

import android.util.Log

import com.lorvovo.jh.response.CheckoutResponse

import io.reactivex.functions.Consumer

internal class SubmitGooglePayConsumer(val callBack: OnRequestListener<CheckoutResponse>) : Consumer<CheckoutResponse> {
    override fun accept(response: CheckoutResponse) {
        callBack.onCallBack(response)
        Log.d("JH_TEST", "submitGooglePay - doOnNext - response = $response")
    }
}
