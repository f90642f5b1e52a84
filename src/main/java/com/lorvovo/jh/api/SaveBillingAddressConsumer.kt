/*
 * Reports true to the listener for any billing address response the request emits; the address
 * returned in it is not read.
 */
package com.lorvovo.jh.api

import com.lorvovo.jh.model.BillingAddress
import com.lorvovo.jh.response.DataResponse

import io.reactivex.functions.Consumer

internal class SaveBillingAddressConsumer(private val callBack: OnRequestListener<Boolean>) : Consumer<DataResponse<BillingAddress>> {
    override fun accept(response: DataResponse<BillingAddress>) {
        callBack.onCallBack(true)
    }
}
