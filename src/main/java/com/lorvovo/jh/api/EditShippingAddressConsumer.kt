/*
 * Maps each shipping address edit response to true for the listener, without reading the address
 * it contains.
 */
package com.lorvovo.jh.api

import com.lorvovo.jh.model.ShippingAddress
import com.lorvovo.jh.response.DataResponse
import io.reactivex.functions.Consumer

internal class EditShippingAddressConsumer<out T>(private val callBack: OnRequestListener<Boolean>) : Consumer<DataResponse<ShippingAddress>> {
    override fun accept(response: DataResponse<ShippingAddress>) {
        callBack.onCallBack(true)
    }
}
