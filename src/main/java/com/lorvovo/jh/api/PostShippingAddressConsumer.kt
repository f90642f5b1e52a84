/*
 * Forwards the shipping address emitted by the request directly to the listener, with no
 * transformation.
 */
package com.lorvovo.jh.api

import com.lorvovo.jh.model.ShippingAddress

import io.reactivex.functions.Consumer

internal class PostShippingAddressConsumer(private val callback: OnRequestListener<ShippingAddress>) : Consumer<ShippingAddress> {
    override fun accept(address: ShippingAddress) {
        callback.onCallBack(address)
    }
}
