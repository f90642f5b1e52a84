/*
 * Carries the address details used for a shipping estimate: zip, military flags, city, country,
 * and state names and codes. Gson fills these nullable fields from snake_case keys, and
 * Serializable lets the object be passed between components.
 */
package com.lorvovo.jh.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class EstimateShipping(

		@Expose
		@SerializedName("zip_code")
        var zipCode: String? = null,

		@Expose
		@SerializedName("military_address_zip")
        var militaryAddressZip: Boolean? = null,

		@Expose
		@SerializedName("is_military_address")
        var isMilitaryAddress: Boolean? = null,

		@Expose
		@SerializedName("iso3")
        var iso3: String? = null,

		@Expose
        @SerializedName("city")
        var city: String? = null,

		@Expose
        @SerializedName("country_name")
        var countryName: String? = null,

		@Expose
        @SerializedName("code")
        var code: String? = null,

		@Expose
        @SerializedName("state_name")
        var stateName: String? = null,

        var connectionError: Boolean = false
) : Serializable
