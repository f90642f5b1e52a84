/*
 * Models a shipping address for Gson, keyed mostly with a ship_ prefix, and carries both nested
 * Country and State objects and a plain countryId. The class is open, so subclasses can add fields
 * and still serialize as one object.
 */
package com.lorvovo.jh.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

open class InternationalShippingAddress(
        @SerializedName("country")
        var country : Country? = null,
        @SerializedName("ship_international_state")
        var internationalState : String? = null,
        @SerializedName("ship_address3")
        var address3 : String? = null,
        @SerializedName("ship_address2")
        var address2 : String? = null,
        @SerializedName("ship_city")
        var city : String = "",
        @SerializedName("ship_address1")
        var address1 : String = "",
        @SerializedName("ship_last_name")
        var lastName : String = "",
        @SerializedName("ship_zip_code")
        var zipCode : String = "",
        @SerializedName("user_id")
        var userId : Int? = null,
        @SerializedName("ship_company")
        var company : String? = null,
        @SerializedName("ship_phone_number")
        var phoneNumber : String = "",
        @SerializedName("state")
        var state : State? = null,
        @SerializedName("ship_first_name")
        var firstName : String = "",
        @SerializedName("country_id")
        var countryId : Int = 0,
        @SerializedName("id_shipping_address")
        var id : Int? = null,
        @SerializedName("ship_is_def_addr")
        var isDefault : Boolean = false,
        @SerializedName("is_shipping_international")
        var isInternational : Int = 0,
        var isSelect: Boolean = false
) : Serializable
