/*
 * Unwraps a single Order from its data envelope and passes it to the request listener.
 */
package com.lorvovo.jh.api

import com.lorvovo.jh.model.Order
import com.lorvovo.jh.response.DataResponse

import io.reactivex.functions.Consumer

internal class OrderConsumer(private var callback: OnRequestListener<Order>): Consumer<DataResponse<Order>> {
    override fun accept(data: DataResponse<Order>) {
        callback.onCallBack(data.data)
    }

}
