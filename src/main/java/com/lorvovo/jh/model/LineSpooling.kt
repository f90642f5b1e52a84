/*
 * Models a line spooling option and its products as Gson reads them from JSON.
 */
package com.lorvovo.jh.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * This is not a data class, so equals compares identity, and only products and doubleLine have no
 * default values.
 */
class LineSpooling(
    @SerializedName("id")
    val id: Int = 0,

    @SerializedName("name")
    val name: String = "",

    @SerializedName("text")
    val text: String = "",

    @SerializedName("img_path")
    val imgPath: String = "",

    @SerializedName("has_double_line")
    val hasDoubleLine: Boolean = false,

    @SerializedName("product_double_line_id")
    val productDoubleLineId: Int = 0,

    @SerializedName("products")
    var products: List<ProductsItem>,

    @SerializedName("doubleLine")
    var doubleLine: ProductsItem?
) : Serializable
