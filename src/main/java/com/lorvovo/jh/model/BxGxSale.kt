/*
 * Holds one discount record, parsed by Gson, with buy and free counts, the two combination ids and
 * a nested Sale taken from the "sale" key.
 */
package com.lorvovo.jh.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * As in BxFxSale, sale has no default, so Gson skips these defaults; percentFree, salePrice and
 * saleTotal are Float here, whereas BxFxSale keeps saleTotal and newPrice as Double, so mixing
 * totals across both types widens or narrows values.
 */
data class BxGxSale (
    @SerializedName("count_buy")
    val countBuy: Int = 0,
    @SerializedName("comb_buy_id")
    val combBuyId: Int = 0,
    @SerializedName("description")
    val description: String = "",
    @SerializedName("description_text")
    val descriptionText: String = "",
    @SerializedName("sale_price")
    val salePrice: Float = 0F,
    @SerializedName("is_through_link")
    val isThroughLink: Boolean = false,
    @SerializedName("date_start")
    val dateStart: String = "",
    @SerializedName("sale")
    val sale: Sale,
    @SerializedName("is_deleted")
    val isDeleted: Int = 0,
    @SerializedName("id_bx_gx")
    val idBxGx: Int = 0,
    @SerializedName("id_bx_gx_val")
    val idBxGxVal: Int = 0,
    @SerializedName("comb_free_id")
    val combFreeId: Int = 0,
    @SerializedName("date_finish")
    val dateFinish: String = "",
    @SerializedName("percent_free")
    val percentFree: Float = 0F,
    @SerializedName("count_free")
    val countFree: Int = 0,
    @SerializedName("bx_gx_id")
    val bxGxId: Int = 0,
    @SerializedName("sale_total")
    val saleTotal: Float = 0F
) : Serializable
