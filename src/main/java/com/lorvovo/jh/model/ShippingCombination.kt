/*
 * Carries a shipping combination's rule flags and package count as parsed by Gson; every field is
 * a mutable var defaulting to false or zero.
 */
package com.lorvovo.jh.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Being a data class, equality and hashing compare all eight fields, including both id and
 * combinationId.
 */
data class ShippingCombination(
    @SerializedName("no_free_shipping")
    var noFreeShipping: Boolean = false,

    @SerializedName("separate_package_count")
    var separatePackageCount: Int = 0,

    @SerializedName("special_shipping")
    var specialShipping: Boolean = false,

    @SerializedName("combination_id")
    var combinationId: Int = 0,

    @SerializedName("free_price_shipping")
    var freePriceShipping: Boolean = false,

    @SerializedName("id")
    var id: Int = 0,

    @SerializedName("half_price_shipping")
    var halfPriceShipping: Boolean = false,

    @SerializedName("separate_package")
    var separatePackage: Boolean = false
) : Serializable
