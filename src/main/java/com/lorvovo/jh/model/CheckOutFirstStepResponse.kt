/*
 * Holds the server's reply to the first checkout step. Gson maps each field from its snake_case
 * JSON key, and the class is Serializable so the object can be passed on whole.
 */
package com.lorvovo.jh.model

import com.google.gson.annotations.SerializedName
import io.realm.annotations.Ignore
import java.io.Serializable

data class CheckOutFirstStepResponse(
    @SerializedName("credit_card")
    var creditCard: CreditCard? = null,
    @SerializedName("is_pick_up_store")
    var isPickUpStore: Boolean = false,
    @SerializedName("payment_id")
    var paymentId: Int = 0,
    @SerializedName("billing_address")
    var billingAddress: AddressModel? = null,
    @Ignore
    @SerializedName("shipping_options")
    var shippingOptions: Map<String, ShippingOptionModel>? = null,
    @SerializedName("shipping_address")
    var shippingAddress: AddressModel? = null,
    @SerializedName("cart")
    var cart: Cart? = null,
    @SerializedName("is_free_order")
    var isFreeOrder: Int = 0,
    @SerializedName("billing_agreement")
    var billingAgreement: Boolean = false,
    @SerializedName("pick_up_store_date")
    var pickUpStoreDate: String?
) : Serializable
