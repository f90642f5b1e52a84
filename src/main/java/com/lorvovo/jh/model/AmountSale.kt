/*
 * Carries one sale record that Gson reads from snake_case JSON keys and that Java serialization
 * can store.
 */
package com.lorvovo.jh.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Because every parameter has a default, Kotlin adds a no-argument constructor, so JSON keys that
 * are absent keep zero or false.
 */
data class AmountSale(
        @SerializedName("id_sale_products") val idSaleProducts: Int = 0,

        @SerializedName("is_percent_sale") val isPercentSale: Boolean = false,

        @SerializedName("percent_sale") val percentSale: Float = 0f,

        @SerializedName("sale_price") val salePrice: Float = 0f,

        @SerializedName("variant_id") val variantId: Int = 0
) : Serializable
