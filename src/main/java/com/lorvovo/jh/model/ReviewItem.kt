/*
 * Holds one review: its text, its integer rating and the User who wrote it.
 */
package com.lorvovo.jh.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ReviewItem constructor(@field:SerializedName("review_text")
                                  val reviewText: String = "",
                                  @field:SerializedName("user")
                                  val user: User,
                                  @field:SerializedName("rating_review")
                                  val ratingReview: Int = 0) : Serializable
