/*
 * Forwards the address model emitted by the request straight to the listener, with no
 * transformation.
 */
package com.lorvovo.jh.api

import com.lorvovo.jh.model.AddressModel

import io.reactivex.functions.Consumer

internal class PostBillingAddressConsumer(private val callback: OnRequestListener<AddressModel>) : Consumer<AddressModel> {
    override fun accept(model: AddressModel) {
        callback.onCallBack(model)
    }
}
