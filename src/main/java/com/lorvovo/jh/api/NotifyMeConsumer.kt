/*
 * Passes the product variant carried in the response's data field to the listener, which receives
 * it as it stands.
 */
package com.lorvovo.jh.api

import com.lorvovo.jh.model.ProductVariant
import com.lorvovo.jh.response.DataResponse

import io.reactivex.functions.Consumer

internal class NotifyMeConsumer(private val callback: OnRequestListener<ProductVariant>) : Consumer<DataResponse<ProductVariant>> {
    override fun accept(response: DataResponse<ProductVariant>) {
        callback.onCallBack(response.data)
    }
}
