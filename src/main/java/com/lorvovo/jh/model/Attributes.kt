/*
 * Holds one product combination's attributes, which Gson fills from JSON by matching each field's
 * SerializedName key: dimensions, weights, shipping flags, identifiers, state strings and a nested
 * list of cart items. Every field but the last three is read-only and has a default. The class is
 * java.io.Serializable, so a whole instance, including its CartItem list, can be written to an
 * object stream.
 */
package com.lorvovo.jh.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Because code, productList and typeId have no defaults, the class has no no-argument constructor,
 * so the Kotlin defaults apply only when the constructor is called directly. The three var fields
 * can be changed after construction. code carries no SerializedName, so Gson reads it from the
 * JSON key "code", while typeId is read from "coupons_discount_type_id".
 */
data class Attributes(
    @field:SerializedName("shipping_service_id")
    val shippingServiceId: Int = 0,
    @field:SerializedName("combination_height")
    val combinationHeight: Int = 0,
    @field:SerializedName("separate_package_count")
    val separatePackageCount: Int = 0,
    @field:SerializedName("combination_weight")
    val combinationWeight: Int = 0,
    @field:SerializedName("free_price_shipping")
    val freePriceShipping: Boolean = false,
    @field:SerializedName("id_combination")
    val idCombination: Int = 0,
    @field:SerializedName("half_price_shipping")
    val halfPriceShipping: Boolean = false,
    @field:SerializedName("color_state")
    val colorState: String = "",
    @field:SerializedName("is_pre_order")
    val isPreOrder: Boolean = false,
    @field:SerializedName("combination_width")
    val combinationWidth: Int = 0,
    @field:SerializedName("state_combination")
    val stateCombination: String = "",
    @field:SerializedName("is_in_store_only")
    val isInStoreOnly: Boolean = false,
    @field:SerializedName("sku")
    val sku: String = "",
    @field:SerializedName("no_free_shipping")
    val noFreeShipping: Boolean = false,
    @field:SerializedName("product")
    val product: String = "",
    @field:SerializedName("special_shipping")
    val specialShipping: Boolean = false,
    @field:SerializedName("combination_weight_oz")
    val combinationWeightOz: Int = 0,
    @field:SerializedName("upc")
    val upc: String = "",
    @field:SerializedName("discount_state")
    val discountState: Int = 0,
    @field:SerializedName("is_custom_giftcard")
    val isCustomGiftcard: Boolean = false,
    @field:SerializedName("separate_package")
    val separatePackage: Boolean = false,
    @field:SerializedName("is_need_line_spool")
    val isNeedLineSpool: Boolean = false,
    @field:SerializedName("search_variant")
    val searchVariant: String = "",
    @field:SerializedName("id_state_combination")
    val idStateCombination: Int = 0,
    @field:SerializedName("combination_length")
    val combinationLength: Int = 0,
    @field:SerializedName("search_combination")
    val searchCombination: String = "",
    @field:SerializedName("is_gift_card")
    val isGiftCard: Boolean = false,
    var code: String,
    @field:SerializedName("product_list")
    var productList: ArrayList<CartItem>,
    @field:SerializedName("coupons_discount_type_id")
    var typeId: Int,
) : Serializable
