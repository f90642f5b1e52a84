/*
 * Holds the checkout address form that Gson turns into JSON or reads from it, keyed by the
 * snake_case names in each @SerializedName. Every property is nullable and defaults to null, so a
 * caller sets only the fields a given checkout needs, and Gson with its default settings leaves
 * the null ones out of the output.
 */
package com.lorvovo.jh.model

import com.google.gson.annotations.SerializedName

/**
 * The is_shipping_international flag is typed Int, unlike the Boolean billing flag, so it travels
 * as a JSON number; id maps to id_shipping_address.
 */
class CheckoutModel(
    @SerializedName("is_same_addresses") var sameAddress: Boolean? = null,
    @SerializedName("is_billing_international") var isBillingInternational: Boolean? = null,
    @SerializedName("is_shipping_international") var isShippingInternational: Int? = null,
    @SerializedName("is_only_billing") var isOnlyBilling: Boolean? = null,
    @SerializedName("is_def_addr") var isDefAddr: Boolean? = null,
    @SerializedName("email") var email: String? = null,
    @SerializedName("ship_first_name") var shipFirstName: String? = null,
    @SerializedName("ship_last_name") var shipLastName: String? = null,
    @SerializedName("ship_company") var shipCompany: String? = null,
    @SerializedName("ship_address1") var shipAddress1: String? = null,
    @SerializedName("ship_address2") var shipAddress2: String? = null,
    @SerializedName("ship_address3") var shipAddress3: String? = null,
    @SerializedName("ship_state_id") var shipStateId: Int? = null,
    @SerializedName("ship_country_id") var shipCountryId: Int? = null,
    @SerializedName("ship_city") var shipCity: String? = null,
    @SerializedName("ship_international_state") var shipInternationalState: String? = null,
    @SerializedName("ship_zip_code") var shipZipCode: String? = null,
    @SerializedName("ship_phone_number") var shipPhoneNumber: String? = null,
    @SerializedName("id_shipping_address") var id: Int? = null
) {

}
