/*
 * Passes the first checkout step response from the request directly to the listener, with no
 * transformation.
 */
package com.lorvovo.jh.api

import com.lorvovo.jh.model.CheckOutFirstStepResponse
import io.reactivex.functions.Consumer

internal class GetCheckoutConsumer<out T>(private val callBack: OnRequestListener<CheckOutFirstStepResponse>) : Consumer<CheckOutFirstStepResponse> {
    override fun accept(response: CheckOutFirstStepResponse) {
        callBack.onCallBack(response)
    }
}
