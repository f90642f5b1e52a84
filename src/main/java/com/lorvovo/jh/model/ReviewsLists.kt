/*
 * Groups two review lists read from one JSON object.
 */
package com.lorvovo.jh.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Key open_reviews fills rightReviews; either list stays null when its key is missing.
 */
data class ReviewsLists constructor(
        @field:SerializedName("left_reviews") val leftReviews: ArrayList<ReviewListModel>? = null,
        @field:SerializedName("open_reviews") val rightReviews: ArrayList<ReviewListModel>? = null): Serializable
