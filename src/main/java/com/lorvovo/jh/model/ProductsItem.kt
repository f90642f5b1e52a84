/*
 * Describes one product as decoded from JSON, with each annotated property bound to the JSON key
 * named in its SerializedName, plus nested variant, image, assortment and manufacturer objects. It
 * implements Serializable, so Java serialization can write whole instances, which holds only if
 * every nested type is serializable too.
 */
package com.lorvovo.jh.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Only isChecked has no SerializedName, so JSON decoding matches it by its own name, and as a var
 * it can be toggled after decoding. Params is also a var and nullable, unlike variants.
 */
data class ProductsItem(
    @SerializedName("variants")
    val variants: ArrayList<Variant>,
    @SerializedName("params")
    var params: ArrayList<ParamsItem>? = null,
    @SerializedName("variant_main")
    val variantMain: Variant? = null,
    @SerializedName("count_variant")
    val countVariant: Int = 0,
    @SerializedName("overview")
    val overview: String = "",
    @SerializedName("image")
    val image: Image,
    @SerializedName("rating")
    val rating: Float = 0.0f,
    @SerializedName("search_tags")
    val searchTags: String = "",
    @SerializedName("url")
    val url: String = "",
    @SerializedName("title_seo")
    val titleSeo: String = "",
    @SerializedName("description_seo")
    val descriptionSeo: String = "",
    @SerializedName("search")
    val search: String = "",
    @SerializedName("max_price")
    val maxPrice: Float = 0.0f,
    @SerializedName("min_price")
    val minPrice: Int = 0,
    @SerializedName("count_review")
    val countReview: Int = 0,
    @SerializedName("name")
    val name: String = "",
    @SerializedName("keyword_seo")
    val keywordSeo: String = "",
    @SerializedName("id")
    val id: Int = 0,
    var isChecked: Boolean = false,
    @SerializedName("is_gift_card")
    val isGiftCard: Boolean = false,
    @SerializedName("assortment")
    val assortment: Assortment,
    @SerializedName("manufacturer")
    val manufacturer: Manufacturer
) : Serializable
