/*
 * Holds one parsed tracking response, mapping each JSON key named in SerializedName onto a nested
 * model or a status string.
 */
package com.lorvovo.jh.model

import com.google.gson.annotations.SerializedName

data class TrackingInfo (
    @SerializedName("shipper")
    val shipper: Shipper,

    @SerializedName("package")
    val packageOrder: Package,

    @SerializedName("package_status")
    val packageStatus: String = "",

    @SerializedName("tracking_details")
    val trackingDetails: TrackingDetailsItem,

    @SerializedName("order")
    val order: Order
)
