/*
 * Describes one product variant for Gson, binding each property to the snake_case JSON key in its
 * SerializedName; implementing Serializable lets the whole object be passed as one value.
 */
package com.lorvovo.jh.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Unlike VariantsItem, rating is an Int and the "frequently" list is added; combinationMain and
 * that list have no defaults, so Kotlin callers must pass both.
 */
data class VariantMain(
    @SerializedName("combination_main")
    val combinationMain: CombinationMain,
    @SerializedName("rating")
    val rating: Int = 0,
    @SerializedName("is_for_closeout")
    val isForCloseout: Boolean = false,
    @SerializedName("url")
    val url: String = "",
    @SerializedName("vap_name")
    val vapName: String = "",
    @SerializedName("max_price")
    val maxPrice: Double = 0.0,
    @SerializedName("search_variant")
    val searchVariant: String = "",
    @SerializedName("min_price")
    val minPrice: Double = 0.0,
    @SerializedName("count_review")
    val countReview: Int = 0,
    @SerializedName("product_id")
    val productId: Int = 0,
    @SerializedName("variant")
    val variant: String = "",
    @SerializedName("id")
    val id: Int = 0,
    @SerializedName("is_coupon_not_apply")
    val isCouponNotApply: Boolean = false,
    @SerializedName("frequently")
    val frequentlyBoughtItems: ArrayList<FrequentlyBought>
): Serializable
