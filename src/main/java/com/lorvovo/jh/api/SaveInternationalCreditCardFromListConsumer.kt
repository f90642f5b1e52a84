/*
 * Delivers the credit card entry emitted by the request to the listener as received, without any
 * checks.
 */
package com.lorvovo.jh.api

import com.lorvovo.jh.model.CreditCardFromList

import io.reactivex.functions.Consumer

internal class SaveInternationalCreditCardFromListConsumer(private val callBack: OnRequestListener<CreditCardFromList>) : Consumer<CreditCardFromList> {
    override fun accept(response: CreditCardFromList) {
        callBack.onCallBack(response)
    }
}
