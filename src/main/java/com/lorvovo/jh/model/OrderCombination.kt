/*
 * A Serializable order line for one product variant, with JSON keys mapped through Gson
 * SerializedName, price, quantity and total.
 */
package com.lorvovo.jh.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.LinkedHashMap

/**
 * lineSpoolsMap may be null. When set, it keeps insertion order, and its values and combination
 * must be serializable.
 */
data class OrderCombination(
    var id: Int,
    var qty: Int,
    @SerializedName("id_product") var idProduct: Int,
    @SerializedName("url_variant") var urlVariant: String,
    @SerializedName("id_variant") var idVariant: Int,
    var price: Float,
    @SerializedName("img_path_full") var imgPathFull: String,
    var total: Float,
    var product: String,
    var combination: Combination,
    @SerializedName("line_spools") var lineSpoolsMap: LinkedHashMap<Int, InsideObject>? = null,
    @SerializedName("is_need_line_spool") var isNeedLineSpool: Boolean

) : Serializable
