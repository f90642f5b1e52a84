/*
 * Takes the reviews from a reviews response and passes them to the untyped callback.
 */
package com.lorvovo.jh.api

import com.lorvovo.jh.response.ReviewsResponse

import io.reactivex.functions.Consumer

internal class MyReviewsConsumer(private var callback: (Any?) -> Unit) : Consumer<ReviewsResponse> {
    override fun accept(data: ReviewsResponse) {
        callback(data.reviews)
    }

}
