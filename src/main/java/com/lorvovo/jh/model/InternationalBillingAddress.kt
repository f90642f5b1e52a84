/*
 * Carries a billing address that Gson maps to and from bill_-prefixed JSON keys. It holds nested
 * Country and State objects alongside a separate countryId, plus a free-text internationalState.
 * Being Serializable, it can pass through Java serialization. Its isSelect flag has no
 * SerializedName, so Gson uses the field's own name for it.
 */
package com.lorvovo.jh.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Every parameter has a default, so an empty instance can be built. isInternational is an Int
 * flag, not a Boolean. Data-class equality compares every constructor field, including isSelect.
 */
data class InternationalBillingAddress (

    @SerializedName("country")
    var country: Country? = null,

    @SerializedName("bill_address3")
    var address3: String? = "",

    @SerializedName("bill_address2")
    var address2: String? = "",

    @SerializedName("bill_city")
    var city: String = "",

    @SerializedName("bill_address1")
    var address1: String = "",

    @SerializedName("bill_last_name")
    var lastName: String = "",

    @SerializedName("bill_zip_code")
    var zipCode: String = "",

    @SerializedName("user_id")
    var userId: Int? = null,

    @SerializedName("bill_company")
    var company: String? = null,

    @SerializedName("bill_phone_number")
    var phoneNumber: String = "",

    @SerializedName("state")
    var state: State? = null,

    @SerializedName("bill_first_name")
    var firstName: String = "",

    @SerializedName("country_id")
    var countryId: Int = 0,

    @SerializedName("id_billing_address")
    var id: Int? = null,

    @SerializedName("bill_is_def_addr")
    var isDefault: Boolean = false,

    @SerializedName("is_billing_international")
    var isInternational: Int = 0,

    var isSelect: Boolean = false,

    @SerializedName("bill_international_state")
    var internationalState: String? = null
) : Serializable
