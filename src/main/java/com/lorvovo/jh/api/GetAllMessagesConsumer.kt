/*
 * Unwraps the double envelope of the messages response, response.data.data, and passes only the
 * inner list of orders to the listener.
 */
package com.lorvovo.jh.api

import com.lorvovo.jh.model.Order
import com.lorvovo.jh.response.DataResponse
import com.lorvovo.jh.response.DataResponseList
import io.reactivex.functions.Consumer

internal class GetAllMessagesConsumer<out T>(private val callBack: OnRequestListener<List<Order>>) : Consumer<DataResponse<DataResponseList<Order>>> {
    override fun accept(response: DataResponse<DataResponseList<Order>>) {
        callBack.onCallBack(response.data.data)
    }
}
