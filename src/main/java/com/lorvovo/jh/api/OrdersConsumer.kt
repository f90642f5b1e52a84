/*
 * Orders arrive wrapped twice, as a list envelope inside a data envelope, and only the inner order
 * list reaches the listener.
 */
package com.lorvovo.jh.api

import com.lorvovo.jh.model.Order
import com.lorvovo.jh.response.DataResponse
import com.lorvovo.jh.response.DataResponseList

import io.reactivex.functions.Consumer

internal class OrdersConsumer(private var callback: OnRequestListener<List<Order>>): Consumer<DataResponse<DataResponseList<Order>>> {
    override fun accept(data: DataResponse<DataResponseList<Order>>) {
        callback.onCallBack(data.data.data)
    }
}
