/*
 * Hands each express checkout response to the listener as is; the parameter type also lets a null
 * reach it.
 */
package com.lorvovo.jh.api

import com.lorvovo.jh.response.ExpressCheckoutResponse
import io.reactivex.functions.Consumer

internal class ExpressCheckoutConsumer<out T>(private val callBack: OnRequestListener<ExpressCheckoutResponse>) : Consumer<ExpressCheckoutResponse> {
    override fun accept(response: ExpressCheckoutResponse?) {
        callBack.onCallBack(response)
    }
}
