/*
 * Delivers the credit card list fetched for checkout to the listener without filtering or
 * reordering it.
 */
package com.lorvovo.jh.api

import com.lorvovo.jh.model.CreditCard
import io.reactivex.functions.Consumer

internal class GetCreditCardsCheckoutConsumer<out T>(private val callBack: OnRequestListener<List<CreditCard>>) : Consumer<List<CreditCard>> {
    override fun accept(list: List<CreditCard>) {
        callBack.onCallBack(list)
    }
}
