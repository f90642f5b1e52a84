/*
 * Describes a product variant with the same JSON keys as VariantMain, but with a fractional rating
 * and no frequently bought list.
 */
package com.lorvovo.jh.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class VariantsItem(
    @SerializedName("combination_main")
    val combinationMain: CombinationMain,
    @SerializedName("rating")
    val rating: Double = 0.0,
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
    val isCouponNotApply: Boolean = false
): Serializable {
    /**
     * Returns only the variant text, so any code that prints or lists the item through toString
     * shows just that label; with the default empty variant it shows a blank.
     */
    override fun toString(): String = variant
}
