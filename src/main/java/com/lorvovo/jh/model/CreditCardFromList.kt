/*
 * Card entry in a second shape, using the same JSON keys as CreditCard minus card_number_mask and
 * id_authorizecim_card, with a non-null id and its billing address parsed as AddressModel. It is
 * Serializable so instances can go through Java serialization, and expDate gives the expiry as one
 * string.
 */
package com.lorvovo.jh.model

import com.google.gson.annotations.SerializedName

import io.realm.annotations.Ignore

import java.io.Serializable

class CreditCardFromList(
        var id: Int,
        @SerializedName("card_name")
        var cardName: String? = null,
        @SerializedName("card_number_last4")
        var last4: String? = null,
        @SerializedName("exp_month")
        var expMonth: String,
        @SerializedName("exp_year")
        var expYear: String,
        @SerializedName("payment_profile_id")
        var paymentProfileId: String? = null,
        @SerializedName("user_id")
        var userId: Int,
        @SerializedName("billing_address_id")
        var billingAddressId: Int,
        @SerializedName("is_default")
        var isDefault: Boolean = false,
        @SerializedName("customer_payment_profile_id")
        var idConnectCard: String? = null,
        @SerializedName("card_type")
        var cardType: String?,
        @SerializedName("billing_address")
        var billingAddress: AddressModel? = null,
        @Ignore
        var isSelected: Boolean = false
): Serializable {
    /**
     * Joins month and year with a slash exactly as stored, with no padding or reordering.
     */
    val expDate: String
        get() = expMonth + "/" + expYear

}
