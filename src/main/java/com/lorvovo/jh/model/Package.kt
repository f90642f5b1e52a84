/*
 * Models one shipped package as Gson decodes it, mapping its snake_case JSON keys onto camelCase
 * properties.
 */
package com.lorvovo.jh.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Java serialization of this class also requires Order and OrderCombination to be serializable.
 */
data class Package(
        var id: Int,
        @SerializedName("package_status") var packageStatus: String = "",
        var order: Order,
        @SerializedName("tracking_num") var trackingNumber: String = "",
        var packageCombinations: List<OrderCombination>
) : Serializable
