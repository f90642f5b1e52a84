/*
 * Passes the saved-card list, as CreditCardFromList entries, to the listener exactly as the
 * request emitted it.
 */
package com.lorvovo.jh.api

import com.lorvovo.jh.model.CreditCardFromList
import io.reactivex.functions.Consumer

internal class GetCreditCardsConsumer<out T>(private val callBack: OnRequestListener<List<CreditCardFromList>>) : Consumer<List<CreditCardFromList>> {
    override fun accept(list: List<CreditCardFromList>) {
        callBack.onCallBack(list)
    }
}
