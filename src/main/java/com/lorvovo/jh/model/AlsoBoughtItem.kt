/*
 * Describes one product entry read from JSON, with Gson mapping each snake_case key onto a
 * property through its field annotation. Price is the only numeric property, while the minimum and
 * maximum prices, rating and review count stay as text exactly as received.
 */
package com.lorvovo.jh.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Every parameter has a default, so Kotlin also emits a no-argument constructor that Gson can
 * call. A key missing from the JSON therefore keeps its default, such as price 0f or an empty
 * string.
 */
data class AlsoBoughtItem(

        @field:SerializedName("product")
        val product: String = "",

        @field:SerializedName("min_product_price")
        val minProductPrice: String = "",

        @field:SerializedName("rating")
        val rating: String = "",

        @field:SerializedName("url_product")
        val urlProduct: String = "",

        @field:SerializedName("max_product_price")
        val maxProductPrice: String = "",

        @field:SerializedName("search_product")
        val searchProduct: String = "",

        @field:SerializedName("alt_image")
        val altImage: String = "",

        @field:SerializedName("search_variant")
        val searchVariant: String = "",

        @field:SerializedName("count_review")
        val countReview: String = "",

        @field:SerializedName("img_path")
        val imgPath: String = "",

        @field:SerializedName("name_sub_cat")
        val nameSubCat: String = "",

        @field:SerializedName("price")
        val price: Float = 0f,

        @field:SerializedName("variant")
        val variant: String = "",

        @field:SerializedName("title_image")
        val titleImage: String = "",

        @field:SerializedName("id_combination")
        val idCombination: String = ""

) : Serializable
