/*
 * Builds the Serializable request body that Gson writes with snake_case keys for one card or
 * billing-address entry. Each companion factory copies the fields of a CreditCard or a
 * BillingAddress into the constructor. The credit-card path then adjusts the card fields in an
 * apply block. Both factories expect non-null input: every !! throws NullPointerException if the
 * source object or a required field is null, so no partly filled request comes back.
 */
package com.lorvovo.jh.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Every property is a mutable var with a default, so a caller can build an empty request and fill
 * it later; isSavedForFuture starts at 1 and countryId at 0 unless something replaces them.
 */
class CreditCardListRequest (
    @SerializedName("card_number") var cardNumber: String? = null,
    var month: String? = null,
    var year: String? = null,
    var cvv2: String? = null,
    @SerializedName("customer_payment_profile_id") var idCardconnectCard: String? = null,
    @SerializedName("is_save_for_future") var isSavedForFuture: Int = 1,
    @SerializedName("address3") var address3: String? = null,
    @SerializedName("address2") var address2: String? = null,
    @SerializedName("city") var city: String = "",
    @SerializedName("address1") var address1: String = "",
    @SerializedName("last_name") var lastName: String = "",
    @SerializedName("zip_code") var zipCode: String = "",
    @SerializedName("company") var company: String? = null,
    @SerializedName("phone_number") var phoneNumber: String = "",
    @SerializedName("first_name") var firstName: String = "",
    @SerializedName("country_id") var countryId: Int = 0,
    @SerializedName("state_id") var stateId: Int? = null,
    @SerializedName("billing_address_id") var billingAddressId : Int? = null,
    @SerializedName("is_default") var isDefault: Boolean = false,
    @SerializedName("is_def_addr") var isDefaultBilling: Boolean = false): Serializable {
    companion object{
        /**
         * The first !! on firstName also catches a null creditCard, because billingAddress is then
         * null. Later safe calls on creditCard therefore never meet null. cardNumber receives the
         * masked number, not a full one.
         */
        fun instanceWithCreditCard(creditCard: CreditCard?): CreditCardListRequest {
            val billingAddress = creditCard?.billingAddress
            // address2 and address3 turn empty strings into null, so an address2 of "" is sent as
            // null. stateId is the only address field passed without !!, so it may stay null.
            return CreditCardListRequest(
                cardNumber = creditCard?.cardNumberMask,

                firstName = billingAddress?.firstName!! ,
                lastName = billingAddress?.lastName!!,
                address1 = billingAddress?.address1!!,
                address2 = if (billingAddress?.address2.isNullOrEmpty()) null else billingAddress?.address2,
                address3 = if (billingAddress?.address3.isNullOrEmpty()) null else billingAddress?.address3,
                city = billingAddress.city!!,
                stateId = billingAddress.stateId,
                zipCode = billingAddress.zipCode!!,
                countryId = billingAddress.countryId!!,
                phoneNumber = billingAddress?.phoneNumber!!,
                isDefault = creditCard?.isDefault!!
            ).apply {
                // A stored card is referenced by its profile id, so the card details are masked
                if (creditCard.idCardconnectCard!=null){
                    // The string template turns the profile id into its string form. month, year
                    // and cvv2 become the literal XX, and without a profile id all three stay
                    // null.
                    idCardconnectCard = "${creditCard.idCardconnectCard}"
                    month = "XX"
                    year = "XX"
                    cvv2 = "XX"
                }
            }
        }

        /**
         * Builds an address-only entry. Card fields stay null, billingAddressId links the saved
         * address and isDefaultBilling carries its default flag, while isDefault stays false.
         */
        fun instanceWithAddress(addressBilling: BillingAddress?): CreditCardListRequest {
            return CreditCardListRequest(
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
