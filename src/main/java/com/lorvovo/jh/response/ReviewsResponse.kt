/*
 * Wraps a list of review models in one response object.
 */
package com.lorvovo.jh.response

import com.lorvovo.jh.model.ReviewModel

data class ReviewsResponse(
    val reviews: List<ReviewModel>
)
