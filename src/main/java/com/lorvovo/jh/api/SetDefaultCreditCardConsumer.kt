/*
 * Forwards the credit card emitted by the request to the listener exactly as received.
 */
package com.lorvovo.jh.api

import com.lorvovo.jh.model.CreditCard

import io.reactivex.functions.Consumer

internal class SetDefaultCreditCardConsumer(private val callBack: OnRequestListener<CreditCard>) : Consumer<CreditCard> {
    override fun accept(card: CreditCard) {
        callBack.onCallBack(card)
    }
}
