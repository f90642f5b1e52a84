/*
 * Carries the checkout price breakdown that Gson reads from snake_case JSON. Every amount is kept
 * as a String, so any arithmetic needs parsing first.
 */
package com.lorvovo.jh.model

import com.google.gson.annotations.SerializedName

/**
 * Since preOrder has no default, Kotlin emits no no-arg constructor. Gson then creates objects
 * without running the constructor, so the empty-string defaults fill only objects built in Kotlin
 * code, not keys missing from the JSON.
 */
data class CheckoutInfo(
    @SerializedName("discount_by_gift_cards")
    val discountByGiftCards: String = "",
    @SerializedName("discount_by_credit")
    val discountByCredit: String = "",
    @SerializedName("discount_by_state")
    val discountByState: String = "",
    @SerializedName("tax")
    val tax: String = "",
    @SerializedName("pre_order")
    val preOrder: PreOrder,
    @SerializedName("preorder_shipping_price")
    val preorderShippingPrice: String = "",
    @SerializedName("total_payment")
    val totalPayment: String = "",
    @SerializedName("discount_by_coupon")
    val discountByCoupon: String = "",
    @SerializedName("discount_by_sale")
    val discountBySale: String = "",
    @SerializedName("total")
    val total: String = "",
    @SerializedName("shipping")
    val shipping: String = "",
    @SerializedName("subtotal")
    val subtotal: String = "",
    @SerializedName("total_before_tax")
    val totalBeforeTax: String = "",
    @SerializedName("subtotal_without_discount_state")
    val subtotalWithoutDiscountState: String = ""
)
