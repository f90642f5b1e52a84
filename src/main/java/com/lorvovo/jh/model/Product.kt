/*
 * Holds one product listing read from JSON by Gson, with each key named in its @SerializedName
 * annotation. The id_product key fills the id that ModelHasId requires. Serializable lets a whole
 * instance be passed where Java serialization is used.
 */
package com.lorvovo.jh.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Only the two sale fields are nullable, so a listing without a sale has null there rather than an
 * empty string.
 */
data class Product(

    @SerializedName("min_variant_price") val minVariantPrice: Double = 0.0,
    @SerializedName("id_variant") val idVariant: Int = 0,
    @SerializedName("rating") val rating: Float = 0f,
    @SerializedName("id_combination") val idCombination: Int = 0,
    @SerializedName("url") val url: String = "",
    @SerializedName("product") val product: String = "",
    @SerializedName("id_product") override val id: Int = 0,
    @SerializedName("count_review") val countReview: Int = 0,
    @SerializedName("img_path") val imgPath: String = "",
    @SerializedName("price") val price: Float = 0f,
    @SerializedName("sale_text") val saleText: String? = null,
    @SerializedName("sale_expires") val saleExpires: String? = null

) : ModelHasId, Serializable
