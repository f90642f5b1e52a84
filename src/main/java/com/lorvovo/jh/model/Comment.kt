/*
 * Carries one order comment mapped from JSON by Gson: the text under "order_comments", author id,
 * images, creation time, a direction flag and the order id. Every field is nullable and defaults
 * to null.
 */
package com.lorvovo.jh.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable
import java.util.ArrayList

data class Comment(
    var id: Int? = null,
    @SerializedName("order_comments")
    var comment: String? = null,
    @SerializedName("user_id")
    var userId: Int? = null,
    @SerializedName("images")
    var commentImages: ArrayList<CommentImage>? = null,
    @SerializedName("date_created")
    var dateCreated: Long? = null,
    var direction: Boolean? = null,
    @SerializedName("order_id")
    var orderId: Int? = null
) : Serializable
