/*
 * Holds the card and billing-address fields of a card request, which Gson reads and writes under
 * the snake_case keys given by each @SerializedName. Because every property is a var with a
 * default, an instance can be built empty and filled in step by step. Implementing Serializable
 * also lets it go through Java serialization.
 */
package com.lorvovo.jh.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Required text fields default to "", so they always carry a value, while nullable ones are left
 * out by Gson's default settings. isSavedForFuture starts at 1, so saving is on unless cleared,
 * and countryId stays 0 until set. idCardconnectCard is written as "customer_payment_profile_id".
 */
data class InternationalCreditCardRequest(
     @SerializedName("card_name")
     var cardName : String? = null,
     @SerializedName("nonce")
     var nonce : String? = null,
     @SerializedName("id_authorizecim_card")
     var idauthorizecim : Int? = null,
     @SerializedName("customer_payment_profile_id")
     var idCardconnectCard : String? = null,
     @SerializedName("is_save_for_future")
     var isSavedForFuture : Int = 1,
     @SerializedName("bill_address3")
     var address3 : String? = null,
     @SerializedName("bill_address2")
     var address2 : String? = null,
     @SerializedName("bill_city")
     var city : String = "",
     @SerializedName("bill_address1")
     var address1 : String = "",
     @SerializedName("bill_last_name")
     var lastName : String = "",
     @SerializedName("bill_zip_code")
     var zipCode : String = "",
     @SerializedName("bill_company")
     var company : String? = null,
     @SerializedName("bill_phone_number")
     var phoneNumber : String = "",
     @SerializedName("bill_first_name")
     var firstName : String = "",
     @SerializedName("bill_country_id")
     var countryId : Int = 0,
     @SerializedName("international_state")
     var internationalState : String? = null,
     @SerializedName("billing_address_id")
     var billingAddressId : Int? = null,
     @SerializedName("is_default")
     var isDefault : Boolean = false,
     @SerializedName("is_def_addr")
     var isDefaultBilling : Boolean = false,
     @SerializedName("bill_international_state")
     var billInternationalState : String? = null
) : Serializable {
}
