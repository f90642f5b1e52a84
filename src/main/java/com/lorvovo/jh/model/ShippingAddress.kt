/*
 * Holds a shipping address that Gson maps from JSON keys, most of them prefixed with ship_. Every
 * property overrides a member of IAddress, so code written against that interface can read or edit
 * it. The class is open and Serializable. Optional parts such as the second address line, company,
 * state and ids are nullable. Required text fields default to empty strings, and countryId
 * defaults to zero.
 */
package com.lorvovo.jh.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * isInternational is an Int flag, not a Boolean. isSelect has no SerializedName, so if serialized
 * it uses its Kotlin name, and it defaults to false.
 */
open class ShippingAddress(
        @SerializedName("country")
        override var country: Country? = null,

        @SerializedName("ship_international_state")
        override var internationalState: String? = null,

        @SerializedName("ship_address3")
        override var address3: String? = null,

        @SerializedName("ship_address2")
        override var address2: String? = null,

        @SerializedName("ship_city")
        override var city: String = "",

        @SerializedName("ship_address1")
        override var address1: String = "",

        @SerializedName("ship_last_name")
        override var lastName: String = "",

        @SerializedName("ship_zip_code")
        override var zipCode: String = "",

        @SerializedName("user_id")
        override var userId: Int? = null,

        @SerializedName("ship_company")
        override var company: String? = null,

        @SerializedName("ship_phone_number")
        override var phoneNumber: String = "",

        @SerializedName("state_id")
        override var stateId: Int? = null,

        @SerializedName("state")
        override var state: State? = null,

        @SerializedName("ship_first_name")
        override var firstName: String = "",

        @SerializedName("country_id")
        override var countryId: Int = 0,

        @SerializedName("id_shipping_address")
        override var id: Int? = null,

        @SerializedName("ship_is_def_addr")
        override var isDefault: Boolean = false,

        @SerializedName("is_shipping_international")
        override var isInternational: Int = 0,

        override var isSelect: Boolean = false

) : Serializable, IAddress
