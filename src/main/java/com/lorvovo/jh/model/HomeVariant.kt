/*
 * Product variant summary that Gson reads from JSON and Realm stores; Gson fills each field by its
 * snake_case key, but Realm keeps only searchVariant and ratingVariant, because every other field
 * is marked @Ignore.
 */
package com.lorvovo.jh.model

import com.google.gson.annotations.SerializedName

import io.realm.RealmObject
import io.realm.annotations.Ignore

import java.io.Serializable

/**
 * Open with all defaults so Realm can subclass it and build it without arguments; the values of
 * ignored fields, such as prices and image paths, are not saved with the object.
 */
open class HomeVariant (

        @Ignore
        @SerializedName("url_variant")
        var urlVariant: String = "",

        @Ignore
        @SerializedName("count_review_variant")
        var countReviewVariant: Int = 0,

        @Ignore
        @SerializedName("id_product")
        var idProduct: Int = 0,

        @Ignore
        @SerializedName("alt_image")
        var altImage: String ="",

        @SerializedName("search_variant")
        var searchVariant: String = "",

        @Ignore
        @SerializedName("min_variant_price")
        var minVariantPrice: Double = 0.0,

        @Ignore
        @SerializedName("img_path")
        var imgPath: String = "",

        @Ignore
        @SerializedName("id_variant")
        var idVariant: Int = 0,

        @Ignore
        @SerializedName("price")
        var price: Double = 0.0,

        @SerializedName("rating_variant")
        var ratingVariant: Float = 0.0f,

        @Ignore
        @SerializedName("max_variant_price")
        var maxVariantPrice: Double = 0.0

) : RealmObject(), Serializable
