/*
 * Hands the whole address list response to the listener without unwrapping it, unlike the other
 * list consumers, so the listener receives the envelope itself.
 */
package com.lorvovo.jh.api

import com.lorvovo.jh.model.ShippingAddress
import com.lorvovo.jh.response.DataResponseList

import io.reactivex.functions.Consumer

internal class ShippingAddressesConsumer(private var callBack:OnRequestListener<DataResponseList<ShippingAddress>>): Consumer<DataResponseList<ShippingAddress>> {
    override fun accept(data: DataResponseList<ShippingAddress>) {
        callBack.onCallBack(data)
    }

}
