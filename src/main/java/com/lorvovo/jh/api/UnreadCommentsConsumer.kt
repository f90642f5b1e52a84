/*
 * Delivers the comment list, unwrapped from its data envelope, straight to the request listener
 * without filtering or copying.
 */
package com.lorvovo.jh.api

import com.lorvovo.jh.model.Comment
import com.lorvovo.jh.response.DataResponse

import io.reactivex.functions.Consumer

internal class UnreadCommentsConsumer(private var callBack:OnRequestListener<List<Comment>>): Consumer<DataResponse<List<Comment>>> {
    override fun accept(data: DataResponse<List<Comment>>) {
        callBack.onCallBack(data.data)
    }

}
