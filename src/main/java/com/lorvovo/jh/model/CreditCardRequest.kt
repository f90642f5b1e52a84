/*
 * Builds the Serializable payment request that Gson writes with bill_-prefixed address keys
 * alongside card identifiers. Two companion factories fill it from either a CreditCard or a
 * BillingAddress. The card path then copies the card ids in an apply block. Both depend on !!, so
 * a null source or required field throws NullPointerException instead of returning a partly filled
 * request. The class is open, so it can be subclassed.
 */
package com.lorvovo.jh.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Defaults leave nonce and both card ids null and isSavedForFuture at 1. Neither factory sets
 * nonce, so any caller that needs it must assign it afterwards.
 */
open class CreditCardRequest constructor(
    @SerializedName("card_name") var cardName: String? = null,
    @SerializedName("nonce") var nonce: String? = null,
    @SerializedName("id_authorizecim_card") var idauthorizecim: Int? = null,
    @SerializedName("customer_payment_profile_id") var idCardconnectCard: String? = null,
    @SerializedName("is_save_for_future") var isSavedForFuture: Int = 1,
    @SerializedName("bill_address3") var address3: String? = null,
    @SerializedName("bill_address2") var address2: String? = null,
    @SerializedName("bill_city") var city: String = "",
    @SerializedName("bill_address1") var address1: String = "",
    @SerializedName("bill_last_name") var lastName: String = "",
    @SerializedName("bill_zip_code") var zipCode: String = "",
    @SerializedName("bill_company") var company: String? = null,
    @SerializedName("bill_phone_number") var phoneNumber: String = "",
    @SerializedName("bill_first_name") var firstName: String = "",
    @SerializedName("bill_country_id") var countryId: Int = 0,
    @SerializedName("bill_state_id") var stateId: Int? = null,
    @SerializedName("billing_address_id") var billingAddressId : Int? = null,
    @SerializedName("is_default") var isDefault: Boolean = false,
    @SerializedName("is_def_addr") var isDefaultBilling: Boolean = false): Serializable {

    companion object{
        /**
         * Here cardName holds the masked card number, whereas instanceWithAddress builds it from
         * the name. Empty address2 or address3 become null, and stateId may stay null.
         */
        fun instanceWithCreditCard(creditCard: CreditCard?): CreditCardRequest {
            val billingAddress = creditCard?.billingAddress
            return CreditCardRequest(
                cardName = creditCard?.cardNumberMask,
                firstName = billingAddress?.firstName!!,
                lastName = billingAddress?.lastName!!,
                address1 = billingAddress?.address1!!,
                address2 = if (billingAddress?.address2.isNullOrEmpty()) null else billingAddress?.address2,
                address3 = if (billingAddress?.address3.isNullOrEmpty()) null else billingAddress?.address3,
                city = billingAddress?.city!!,
                stateId = billingAddress.stateId,
                zipCode = billingAddress?.zipCode!!,
                countryId = billingAddress?.countryId!!,
                phoneNumber = billingAddress?.phoneNumber!!,

                isDefault = creditCard?.isDefault!!
            ).apply {
                // idauthorizecim is copied every time, even when it is null.
                idauthorizecim = creditCard.idauthorizecim
                if (creditCard.idauthorizecim!=null){
                    // The profile id is copied only together with a non-null idauthorizecim. A
                    // card that has a profile id but no idauthorizecim sends
                    // customer_payment_profile_id as null.
                    idCardconnectCard = creditCard.idCardconnectCard
                }
            }
        }

        fun instanceWithAddress(addressBilling: BillingAddress?): CreditCardRequest {
            // cardName joins first and last name with one space, so A and B give "A B". It is
            // evaluated before the !! checks, so a null addressBilling still throws at firstName.
            // The card ids stay null.
            return CreditCardRequest(
                cardName = addressBilling?.firstName + " " + addressBilling?.lastName,
                firstName = addressBilling?.firstName!!,
                lastName = addressBilling?.lastName!!,
                address1 = addressBilling?.address1!!,
                address2 = if (addressBilling?.address2.isNullOrEmpty()) null else addressBilling?.address2,
                address3 = if (addressBilling?.address3.isNullOrEmpty()) null else addressBilling?.address3,
                city = addressBilling?.city!!,
                stateId = addressBilling.stateId,
                zipCode = addressBilling?.zipCode!!,
                countryId = addressBilling?.countryId!!,
                phoneNumber = addressBilling?.phoneNumber!!,
                billingAddressId = addressBilling.id,
                isDefaultBilling = addressBilling?.isDefault!!
            )
        }
    }
}
