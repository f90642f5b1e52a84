/*
 * Holds one purchasable product combination as parsed from JSON by Gson, with each field tied to
 * its JSON key through SerializedName annotations. Nested values such as image, shipping data,
 * state and combination parameters are separate model types. The class implements Serializable, so
 * Java serialization of an instance succeeds only if every non-null nested object is Serializable
 * as well.
 */
package com.lorvovo.jh.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Only image must be passed when constructing in Kotlin code. Every other property has a default
 * (null, empty string, zero or false). bxGxSale has no SerializedName, so Gson matches it by the
 * field name itself. price, bxGxSale and id are var, so they can change after parsing. Because
 * equals and hashCode cover every constructor property, such a change also changes equality, which
 * matters if the instance is kept in a hash set or used as a map key.
 */
data class CombinationMain(

    @field:SerializedName("image")
    val image: Image,

    @field:SerializedName("shipping_price")
    val shippingPrice: ShippingPrice?=null,

    @field:SerializedName("shipping_duration")
    val shippingDuration: ShippingDuration?=null,

    @field:SerializedName("upc")
    val upc: String="",

    @field:SerializedName("is_custom_giftcard")
    val isCustomGiftcard: Boolean=false,

    @field:SerializedName("price_regular")
    val priceRegular: Double=0.0,

    @field:SerializedName("is_need_line_spool")
    val isNeedLineSpool: Boolean=false,

    @field:SerializedName("count_comb")
    val countComb: Int=0,

    @field:SerializedName("price")
    var price: Double=0.0,

    var bxGxSale: BxGxSale ?=null,

    @field:SerializedName("price_save_percent")
    val priceSavePercent: Double=0.0,

    @field:SerializedName("price_save_amount")
    val priceSave: Double=0.0,

    @field:SerializedName("state_combination")
    val stateCombination: StateCombination?=null,

    @field:SerializedName("id")
    var id: Int=0,

    @field:SerializedName("handling_fee")
    val handlingFee: Int=0,

    @field:SerializedName("is_in_store_only")
    val isInStoreOnly: Boolean=false,

    @field:SerializedName("search_combination")
    val searchCombination: String="",

    @field:SerializedName("bulleted_features")
    val bulletedFeatures: List<BulletedFeaturesItem>?=null,

    @field:SerializedName("sku")
    val sku: String="",

    @field:SerializedName("shipping_combination")
    val shippingCombination: ShippingCombination?=null,

    @field:SerializedName("arrival_date")
    val arrivalDate: Long=0,

    @field:SerializedName("combination_params")
    val combinationParams: CombinationParams?=null,

    @field:SerializedName("is_coupon_not_apply")
    val isCouponNotApply: Boolean=false
):Serializable
