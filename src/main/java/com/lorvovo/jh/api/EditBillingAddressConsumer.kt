/*
 * Reports true to the listener once the billing address edit returns a response; the address
 * inside that response is discarded.
 */
package com.lorvovo.jh.api

import com.lorvovo.jh.model.BillingAddress
import com.lorvovo.jh.response.DataResponse
import io.reactivex.functions.Consumer

internal class EditBillingAddressConsumer<out T>(private val callBack: OnRequestListener<Boolean>) : Consumer<DataResponse<BillingAddress>> {
    override fun accept(response: DataResponse<BillingAddress>) {
        callBack.onCallBack(true)
    }
}
