/*
 * Unwraps the ReviewsLists payload from its data envelope and hands only that payload to the
 * untyped callback.
 */
package com.lorvovo.jh.api

import com.lorvovo.jh.model.ReviewsLists
import com.lorvovo.jh.response.DataResponse

import io.reactivex.functions.Consumer

internal class MyReviewsListsConsumer(private var callback: (Any?) -> Unit): Consumer<DataResponse<ReviewsLists>> {
    override fun accept(data: DataResponse<ReviewsLists>) {
        callback(data.data)
    }

}
