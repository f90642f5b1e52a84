/*
 * Treats any emitted shipping address response as success, reporting true to the listener and
 * discarding the address the response carries.
 */
package com.lorvovo.jh.api

import com.lorvovo.jh.model.ShippingAddress
import com.lorvovo.jh.response.DataResponse

import io.reactivex.functions.Consumer

internal class SaveInternationalShippingAddressConsumer(private val callBack: OnRequestListener<Boolean>) : Consumer<DataResponse<ShippingAddress>> {
    override fun accept(response: DataResponse<ShippingAddress>) {
        callBack.onCallBack(true)
    }
}
