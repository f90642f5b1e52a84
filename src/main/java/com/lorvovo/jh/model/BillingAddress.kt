/*
 * Models a billing address that Gson fills from the JSON keys named in each SerializedName
 * annotation. It exposes every field through IAddress overrides and stays Serializable so it can
 * be passed as an object. Its only logic, isInternationalAddress, derives an international check
 * from countryId and internationalState.
 */
package com.lorvovo.jh.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Every parameter has a default, so an instance can be built with no arguments; isSelect has no
 * serialized name.
 */
open class BillingAddress(
    @SerializedName("country") override var country: Country? = null,
    @SerializedName("bill_international_state") override var internationalState: String? = null,
    @SerializedName("bill_address3") override var address3: String? = "",
    @SerializedName("bill_address2") override var address2: String? = "",
    @SerializedName("bill_city") override var city: String = "",
    @SerializedName("bill_address1") override var address1: String = "",
    @SerializedName("bill_last_name") override var lastName: String = "",
    @SerializedName("bill_zip_code") override var zipCode: String = "",
    @SerializedName("user_id") override var userId: Int? = null,
    @SerializedName("bill_company") override var company: String? = null,
    @SerializedName("bill_phone_number") override var phoneNumber: String = "",
    @SerializedName("state_id") override var stateId: Int? = null,
    @SerializedName("state") override var state: State? = null,
    @SerializedName("bill_first_name") override var firstName: String = "",
    @SerializedName("country_id") override var countryId: Int = 0,
    @SerializedName("id_billing_address") override var id: Int? = null,
    @SerializedName("bill_is_def_addr") override var isDefault: Boolean = false,
    @SerializedName("is_billing_international") override var isInternational: Int = 0,
    override var isSelect: Boolean = false
) : Serializable, IAddress
{
    companion object
    {
        // Country id that isInternationalAddress never reports as international.
        private const val COUNTRY_ID_USA = 226
    }

    // True only when both conditions hold, and the isInternational flag is not consulted:
    // countryId 226 with a non-empty internationalState gives false, as does any other countryId
    // with a null or empty internationalState.
    fun isInternationalAddress () = countryId != COUNTRY_ID_USA && !internationalState.isNullOrEmpty()
}
