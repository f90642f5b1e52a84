/*
 * Holds the price breakdown of a pre-order as read from JSON. Gson's SerializedName binds each
 * field to its JSON key. Amounts stay as the strings received, and only the item count arrives as
 * an Int, so any arithmetic must parse the amounts first.
 */
package com.lorvovo.jh.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Every parameter has a default, so Kotlin also emits a no-argument constructor, and a key missing
 * from the JSON leaves an empty string or zero. The subtotal key is spelled subTotal, unlike the
 * snake_case keys around it.
 */
data class PreOrder(
    @SerializedName("additional_amount")
    val additionalAmount: String = "",
    @SerializedName("discount_by_gift_cards")
    val discountByGiftCards: String = "",
    @SerializedName("discount_by_credit")
    val discountByCredit: String = "",
    @SerializedName("total_before_gift_cards")
    val totalBeforeGiftCards: String = "",
    @SerializedName("discount_by_state")
    val discountByState: String = "",
    @SerializedName("tax")
    val tax: String = "",
    @SerializedName("preorder_shipping_price")
    val preorderShippingPrice: String = "",
    @SerializedName("total_items")
    val totalItems: Int = 0,
    @SerializedName("subtotal_apparel")
    val subtotalApparel: String = "",
    @SerializedName("discount_by_coupon")
    val discountByCoupon: String = "",
    @SerializedName("discount_by_sale")
    val discountBySale: String = "",
    @SerializedName("total")
    val total: String = "",
    @SerializedName("shipping")
    val shipping: String = "",
    @SerializedName("subTotal")
    val subtotal: String = "",
    @SerializedName("shipping_custom")
    val shippingCustom: String = "",
    @SerializedName("discount_by_admin")
    val discountByAdmin: String = "",
    @SerializedName("total_before_tax")
    val totalBeforeTax: String = "",
    @SerializedName("subtotal_without_discount_state")
    val subtotalWithoutDiscountState: String = ""
) : Serializable
