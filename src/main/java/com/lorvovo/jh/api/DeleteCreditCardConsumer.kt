/*
 * Turns a successful card deletion into true for the listener; the returned card itself is
 * ignored.
 */
package com.lorvovo.jh.api

import com.lorvovo.jh.model.CreditCard
import io.reactivex.functions.Consumer

internal class DeleteCreditCardConsumer<out T>(private val callBack: OnRequestListener<Boolean>) : Consumer<CreditCard> {
    override fun accept(card: CreditCard) {
        callBack.onCallBack(true)
    }
}
