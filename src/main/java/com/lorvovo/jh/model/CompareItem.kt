/*
 * Describes one item read from JSON for comparison, with its price range, rating, review and
 * variant counts, search strings, overview text and a main variant.
 */
package com.lorvovo.jh.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Only variants and variantMain have no default, so code that builds this directly must pass both;
 * variants may be null, variantMain may not. All other fields fall back to zero, false or empty
 * strings.
 */
data class CompareItem(
    @SerializedName("count_variant")
    val countVariant: Int = 0,
    @SerializedName("overview")
    val overview: String = "",
    @SerializedName("rating")
    val rating: Double = 0.0,
    @SerializedName("search_tags")
    val searchTags: String = "",
    @SerializedName("variants")
    val variants: List<VariantsItem>?,
    @SerializedName("url")
    val url: String = "",
    @SerializedName("search")
    val search: String = "",
    @SerializedName("max_price")
    val maxPrice: Double = 0.0,
    @SerializedName("min_price")
    val minPrice: Int = 0,
    @SerializedName("count_review")
    val countReview: Int = 0,
    @SerializedName("name")
    val name: String = "",
    @SerializedName("id")
    val id: Int = 0,
    @SerializedName("variant_main")
    val variantMain: VariantsItem,
    @SerializedName("is_gift_card")
    val isGiftCard: Boolean = false
) : Serializable
