/*
 * Holds a shopping cart's totals, discounts, shipping, tax, line items and pre-order details as
 * read from JSON through Gson's @SerializedName keys. Money values come in mixed types: some are
 * Float, some String and subTotal is Double, so callers must convert before doing arithmetic
 * across them. The properties preOrder, conditions and items carry Realm's @Ignore annotation.
 */
package com.lorvovo.jh.model

import com.google.gson.annotations.SerializedName
import io.realm.annotations.Ignore
import java.io.Serializable

data class Cart(
    @SerializedName("discount_by_gift_cards")
    var discountByGiftCards: Float = 0f,

    @SerializedName("discount_by_state")
    var discountByState : String = "",

    @SerializedName("cart_discount")
    var cartDiscount: Float = 0f,

    @SerializedName("is_cart_pre_order")
    var isCartPreOrder : Boolean = false,

    @Ignore
    @SerializedName("pre_order")
    var preOrder: PreOrder? = null,

    @SerializedName("preorder_shipping_price")
    var preorderShippingPrice : String = "",

    @SerializedName("total_items")
    var totalItems:Int = 0,

    @SerializedName("cart_sale_products")
    var cartSaleProducts: ArrayList<Variant>? = null,

    @SerializedName("subtotal_apparel")
    var subtotalApparel : String = "",

    @SerializedName("first_total")
    var firstTotal: Float = 0f,

    var total: Float = 0f,

    @SerializedName("shipping")
    var shipping: Float = 0f,

    @SerializedName("total_before_tax")
    var totalBeforeTax: Float = 0f,

    @SerializedName("subtotal_without_discount_state")
    var subtotalWithoutDiscountState : String = "",

    @SerializedName("additional_amount")
    var additionalAmount : String = "",

    @SerializedName("discount_by_credit")
    var discountByCredit: Float = 0f,

    @SerializedName("total_before_gift_cards")
    var totalBeforeGiftCards: Float = 0f,

    @SerializedName("tax")
    var tax: Float = 0f,

    @SerializedName("discount_by_coupon")
    var discountByCoupon: Float = 0f,

    @SerializedName("discount_by_sale")
    var discountBySale : String = "",

    @SerializedName("subtotal")
    var subTotal: Double = 0.0,

    @SerializedName("shipping_custom")
    var shippingCustom: String = "",

    @SerializedName("discount_by_admin")
    var discountByAdmin : String = "",

    @SerializedName("is_cart_in_store_only")
    var isCartInStoreOnly : Boolean = false,

    @Ignore
    @SerializedName("conditions")
    var conditions : ArrayList<ConditionsItem> = ArrayList<ConditionsItem>(),

    @SerializedName("sub_discount")
    var subDiscount: Float = 0f,

    @Ignore
    @SerializedName("items")
    var items: ArrayList<CartItem> = ArrayList<CartItem>(),

    @SerializedName("estimate_shipping")
    var estimateShipping: EstimateShipping? = null
) : Serializable {

    // Compares total with 0f exactly, so a total of 0.001f returns false, while 0f returns true.
    fun isFreeTotal():Boolean{
        return total == 0f
    }
}
