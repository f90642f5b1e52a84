/*
 * Holds one shipping choice read from JSON. Gson maps each snake_case key onto a property, and
 * Java serialization lets an instance be stored or passed whole.
 */
package com.lorvovo.jh.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Every parameter has a default, so Kotlin also emits a no-argument constructor. Only checked is
 * mutable, and data-class equality includes it, so toggling checked changes equals and hashCode.
 */
data class ShippingOptionModel(

        @SerializedName("shipping_price")
        val shippingPrice: Float = 0f,

        @SerializedName("id_input")
        val idInput: String = "",

        @SerializedName("delivery_name")
        val deliveryName: String = "",

        @SerializedName("delivery_title")
        val deliveryTitle: String = "",

        @SerializedName("checked")
        var checked: Boolean = false,

        @SerializedName("delivery_time")
        val deliveryTime: Int = 0,

        @SerializedName("delivery_time_title")
        val deliveryTimeTitle: String = "",

        @SerializedName("preorder_shipping_price")
        val preorderShippingPrice: Float = 0f,

        @SerializedName("id_shipping_options")
        val idShippingOptions: Int = 0
) : Serializable
