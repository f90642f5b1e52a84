/*
 * Describes one saved payment card as read from JSON through Gson key mappings, including its
 * nested BillingAddress, and is Serializable for Java serialization. No property holds the full
 * card number; cardNumber builds a masked display form from last4 alone.
 */
package com.lorvovo.jh.model

import com.google.gson.annotations.SerializedName

import io.realm.annotations.Ignore

import java.io.Serializable

class CreditCard(
    var id: Int? = null,
        @SerializedName("card_name")
        var cardName: String? = null,
        @SerializedName("exp_month")
        var expMonth: String,
        @SerializedName("exp_year")
        var expYear: String,
        @SerializedName("card_number_last4")
        var last4: String? = null,
        @SerializedName("payment_profile_id")
        var paymentProfileId: String? = null,
        @SerializedName("user_id")
        var userId: Int,
        @SerializedName("billing_address_id")
        var billingAddressId: Int,
        @SerializedName("card_number_mask")
        var cardNumberMask: String,
        @SerializedName("is_default")
        var isDefault: Boolean = false,
        @SerializedName("customer_payment_profile_id")
        var idCardconnectCard: String? = null,
        @SerializedName("id_authorizecim_card")
        var idauthorizecim: Int? = null,
        @SerializedName("card_type")
        var cardType: String?,
        @SerializedName("billing_address")
        var billingAddress: BillingAddress? = null,
        @Ignore
        var isSelected: Boolean = false
): Serializable {

    /**
     * Prefixes last4 with three masked groups, so "4242" gives "**** **** **** 4242"; a null last4
     * appears as the text null.
     */
    val cardNumber: String
        get() = "**** **** **** " + last4

}
