/*
 * Passes the edited card returned by the request straight to the listener.
 */
package com.lorvovo.jh.api

import com.lorvovo.jh.model.CreditCard
import io.reactivex.functions.Consumer

internal class EditCreditCardConsumer<out T>(private val callBack: OnRequestListener<CreditCard>) : Consumer<CreditCard> {
    override fun accept(card: CreditCard) {
        callBack.onCallBack(card)
    }
}
