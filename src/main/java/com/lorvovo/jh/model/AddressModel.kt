/*
 * Holds one address record read from JSON by Gson, with each property bound to a snake_case key
 * through an annotation on its backing field. Instances compare by all their properties and can go
 * through Java serialization.
 */
package com.lorvovo.jh.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Country and state are the only parameters without defaults, so every caller must pass both.
 * Serializing an instance works only if those two types are Serializable too.
 */
data class AddressModel(

	@field:SerializedName("country")
	val country: Country,

	@field:SerializedName("international_state")
	val internationalState: String = "",

	@field:SerializedName("address3")
	val address3: String = "",

	@field:SerializedName("address2")
	val address2: String = "",

	@field:SerializedName("city")
	val city: String = "",

	@field:SerializedName("address1")
	val address1: String = "",

	@field:SerializedName("last_name")
	val lastName: String = "",

	@field:SerializedName("zip_code")
	val zipCode: String = "",

	@field:SerializedName("user_id")
	val userId: Int = 0,

	@field:SerializedName("company")
	val company: String = "",

	@field:SerializedName("phone_number")
	val phoneNumber: String = "",

	@field:SerializedName("id")
	val id: Int = 0,

	@field:SerializedName("state_id")
	val stateId: Int = 0,

	@field:SerializedName("state")
	val state: State,

	@field:SerializedName("first_name")
	val firstName: String = "",

	@field:SerializedName("is_default")
	val isDefault: Boolean = false,

	@field:SerializedName("country_id")
	val countryId: Int = 0
) : Serializable
