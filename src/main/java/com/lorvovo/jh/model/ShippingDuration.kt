/*
 * Pairs shipping duration text with its url_shipping_duration string and an id, all Gson-mapped
 * and Serializable.
 */
package com.lorvovo.jh.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ShippingDuration(

    @SerializedName("shipping_duration")
    var shippingDuration: String = "",

    @SerializedName("url_shipping_duration")
    var urlShippingDuration: String = "",

    @SerializedName("id")
    var id: Int = 0
) : Serializable
