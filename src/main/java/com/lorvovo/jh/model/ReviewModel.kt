/*
 * Carries one full review with its variant and that variant's image, a float rating, approval
 * flag, status, title and video code.
 */
package com.lorvovo.jh.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * id and variant have no annotation, so Gson matches them by field name.
 */
data class ReviewModel(

        val id: Int,
        @field:SerializedName("rating_review") val rating: Float,
        @field:SerializedName("review_text") val text: String,
        @field:SerializedName("is_approve") val isApprove: Int,
        val variant: Variant,
        @field:SerializedName("variant_image") val variantImage: Image,
        @field:SerializedName("review_status") val status: String,
        @field:SerializedName("review_title") val title: String,
        @field:SerializedName("review_video_code") val video: String) : Serializable
