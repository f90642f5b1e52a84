/*
 * Adapts an OnRequestListener to an RxJava Consumer that hands each billing-agreement
 * CheckoutResponse straight to onCallBack.
 */
package com.lorvovo.jh.api

import com.lorvovo.jh.response.CheckoutResponse

import io.reactivex.functions.Consumer

internal class SubmitPayPalBillingAgreementConsumer(val callBack: OnRequestListener<CheckoutResponse>) : Consumer<CheckoutResponse> {
    override fun accept(response: CheckoutResponse) {
        callBack.onCallBack(response)
    }
}
