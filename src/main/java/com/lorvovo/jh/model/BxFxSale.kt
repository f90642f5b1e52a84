/*
 * Holds one discount record parsed by Gson, where each SerializedName binds a snake_case JSON key
 * to a camelCase property and the nested "sale" object becomes a Sale.
 */
package com.lorvovo.jh.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Because sale has no default, Kotlin emits no no-arg constructor, so Gson builds instances
 * without running one and the defaults help only Kotlin callers; isDeleted expects a JSON number,
 * the other flags true or false.
 */
data class BxFxSale(
    @SerializedName("id_bx_fx_val")
    val idBxFxVal: Int = 0,
    @SerializedName("comb_buy_id")
    val combBuyId: Int = 0,
    @SerializedName("is_percent")
    val isPercent: Boolean = false,
    @SerializedName("new_price")
    val newPrice: Double = 0.0,
    @SerializedName("description_text")
    val descriptionText: String = "",
    @SerializedName("percent")
    val percent: Int = 0,
    @SerializedName("sale_price")
    val salePrice: Float = 0F,
    @SerializedName("bx_fx_id")
    val bxFxId: Int = 0,
    @SerializedName("is_through_link")
    val isThroughLink: Boolean = false,
    @SerializedName("date_start")
    val dateStart: String = "",
    @SerializedName("sale")
    val sale: Sale,
    @SerializedName("is_deleted")
    val isDeleted: Int = 0,
    @SerializedName("id_bx_fx")
    val idBxFx: Int = 0,
    @SerializedName("count_buy_bx_fx")
    val countBuyBxFx: Int = 0,
    @SerializedName("date_finish")
    val dateFinish: String = "",
    @SerializedName("description_bx_fx")
    val descriptionBxFx: String = "",
    @SerializedName("sale_total")
    val saleTotal: Double = 0.0
) : Serializable
