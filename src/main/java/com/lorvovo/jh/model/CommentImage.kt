package com.lorvovo.jh.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * One picture attached to an order comment.
 */
data class CommentImage(
        @SerializedName("image")
        val image: String = ""
) : Serializable
