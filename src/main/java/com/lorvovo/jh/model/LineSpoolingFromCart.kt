/*
 * Models a line spooling entry as the cart returns it in JSON, with its product, variant, price,
 * assortment, attribute and parameter data, and implements Serializable so an instance can be
 * serialized whole.
 */
package com.lorvovo.jh.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * As a data class, equals, hashCode and copy cover all thirteen properties; searchVar is the only
 * mutable one, and parameters is nullable.
 */
data class LineSpoolingFromCart(

    @field:SerializedName("image_path")
    val image: String = "",

    @field:SerializedName("quantity")
    val quantity: Int = 0,

    @field:SerializedName("assortment")
	val assortment: Assortment,

    @field:SerializedName("id_variant")
    val idVariant: Int = 0,

    @field:SerializedName("url")
    val url: String = "",

    @field:SerializedName("id_product")
    val idProduct: Int = 0,

    @field:SerializedName("price")
    val price: Double = 0.0,

    @field:SerializedName("sub_category_id")
    val subCategoryId: Int = 0,

    @field:SerializedName("name")
    val name: String = "",

    @SerializedName("search_variant")
	var searchVar: String? = null,

    @field:SerializedName("attributes")
	val attributes: Attributes,

    @field:SerializedName("id")
    val id: Int = 0,

    @field:SerializedName("parameters")
	val parameters: List<ParametersItem>?
) : Serializable
