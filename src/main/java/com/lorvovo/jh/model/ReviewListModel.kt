/*
 * Describes one entry in a list of reviews, tying a review's text, title, rating and status to the
 * product variant it covers, along with that variant's id, URL and image path.
 */
package com.lorvovo.jh.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Every parameter has a default, so Kotlin emits a no-argument constructor that Gson builds
 * through, and any key missing from the JSON keeps its empty or zero default. Keys product and
 * status fill itemName and reviewStatus.
 */
data class ReviewListModel constructor(@field:SerializedName("url_variant")
                                       val urlVariant: String = "",
                                       @field:SerializedName("rating_review")
                                       val ratingReview: Int = 0,
                                       @field:SerializedName("img_path")
                                       val imgPath: String = "",
                                       @field:SerializedName("id_variant")
                                       val idVariant: Int = 0,
                                       @field:SerializedName("product")
                                       val itemName: String = "",
                                       @field:SerializedName("status")
                                       val reviewStatus: String = "",
                                       @field:SerializedName("review_text")
                                       val reviewText: String = "",
                                       @field:SerializedName("id")
                                       val id: Int = 0,
                                       @field:SerializedName("title")
                                       val title: String = "") : Serializable
