/*
 * Adapts a listener to an RxJava consumer: each checkout response, possibly null, is handed to the
 * listener unchanged.
 */
package com.lorvovo.jh.api

import com.lorvovo.jh.model.CheckOutFirstStepResponse
import io.reactivex.functions.Consumer

internal class ChangeShippingMethodConsumer<out T>(private val callBack: OnRequestListener<CheckOutFirstStepResponse>) : Consumer<CheckOutFirstStepResponse> {
    override fun accept(response: CheckOutFirstStepResponse?) {
        callBack.onCallBack(response)
    }
}
