/*
 * Request body for updating gift card lines in a cart, where Gson writes each property under the
 * snake_case key named in its annotation.
 */
package com.lorvovo.jh.model

import com.google.gson.annotations.SerializedName

/**
 * The six gift card lists are separate lists, and nothing here checks that their sizes match each
 * other or qty.
 */
data class CartGiftCardsUpdate(
    @SerializedName("id") val id: String,
    @SerializedName("qty") val qty: Int,
    @SerializedName("id_sale_products1") val idSaleProducts1: Int,
    @SerializedName("gift_card_to_name") val toNames: List<String>,
    @SerializedName("gift_card_to_surname") val toSurnames: List<String>,
    @SerializedName("gift_card_to_email") val toEmails: List<String>,
    @SerializedName("gift_card_from_name") val fromNames: List<String>,
    @SerializedName("gift_card_from_surname") val fromSurname: List<String>,
    @SerializedName("gift_card_from_message") val fromMessages: List<String>
)
