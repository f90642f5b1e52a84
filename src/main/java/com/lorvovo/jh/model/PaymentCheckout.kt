/*
 * Collects the payment details used at checkout. Gson maps each mutable field to its snake_case
 * JSON key.
 */
package com.lorvovo.jh.model

import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable. All of them default to null except isSaveForFuture, which defaults to
 * true, and isDefault, which defaults to false. idCardconnectCard is read and written under the
 * id_authorizecim_card key, not under its own name.
 */
open class PaymentCheckout(@SerializedName("payment_id")
                    var paymentId: Int? = null,
                           @SerializedName("card_id")
                    var cardId: Int? = null,
                           @SerializedName("billing_agreement")
                    var billingAgreement: Boolean? = null,
                           @SerializedName("card_number")
                    var cardNumber: String ? = null,
                           @SerializedName("id_authorizecim_card")
                    var idCardconnectCard: Int? = null,
                           @SerializedName("is_save_for_future")
                    var isSaveForFuture: Boolean? = true,
                           @SerializedName("is_default")
                    var isDefault: Boolean? = false,
                           @SerializedName("id_billing_address")
                    var idBillingAddress: Int? = null
)
