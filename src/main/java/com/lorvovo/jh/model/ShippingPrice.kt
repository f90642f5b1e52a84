/*
 * Pairs a shipping price kept as text with its URL and an id, for Gson and Java serialization.
 */
package com.lorvovo.jh.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * All three properties are mutable and default to empty or zero.
 */
data class ShippingPrice(

        @SerializedName("shipping_price")
        var shippingPrice: String = "",

        @SerializedName("url_shipping_price")
        var urlShippingPrice: String = "",

        @SerializedName("id")
        var id: Int = 0
) : Serializable
