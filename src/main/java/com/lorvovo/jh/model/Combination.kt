/*
 * Describes one purchasable combination of a product, parsed by Gson from JSON and also kept as a
 * Realm object. Realm stores only id (the primary key), image, priceSavePercent and priceSave,
 * because every other property carries @Ignore. An instance loaded back from Realm therefore holds
 * just those four, with default values everywhere else. Implementing Serializable lets the object
 * be written with Java serialization as well.
 */
package com.lorvovo.jh.model

import com.google.gson.annotations.SerializedName

import io.realm.RealmObject
import io.realm.annotations.Ignore
import io.realm.annotations.PrimaryKey

import java.io.Serializable

/**
 * The class is open and every constructor parameter has a default, so Kotlin generates the
 * no-argument constructor that Realm needs to build instances.
 */
open class Combination(
    @SerializedName("shipping_service_id") @Ignore var shippingServiceId: Int = 0,
    @SerializedName("shipping_duration") @Ignore var shippingDuration: ShippingDuration? = null,
    @SerializedName("bulleted_features") @Ignore var features: MutableList<BulletedListItem>? = null,
    @SerializedName("price_regular")@Ignore  var priceRegular: Float = 0f,
    @SerializedName("weight_oz")@Ignore  var weightOz: Double = 0.toDouble(),
    @Ignore var bxGxSale: BxGxSale? = null,
    @SerializedName("price")@Ignore  var price: Float = 0f,
    @SerializedName("price_save_percent")  var priceSavePercent: Double = 0.toDouble(),
    @SerializedName("price_save_amount")  var priceSave: Double = 0.toDouble(),
    @SerializedName("state_combination")@Ignore  var stateCombination: StateCombination? = null,
    @SerializedName("id") @PrimaryKey var id: String = "",
    @SerializedName("is_in_store_only")@Ignore var isInStoreOnly: Boolean = false,
    @SerializedName("sku")@Ignore var sku: String = "",
    @SerializedName("shipping_combination")@Ignore var shippingCombination: ShippingCombination? = null,
    @SerializedName("arrival_date")@Ignore var arrivalDate: String = "",
    @SerializedName("is_default_combination")@Ignore var isDefaultCombination: Boolean = false,
    @SerializedName("height")@Ignore var height: Int = 0,
    @SerializedName("is_coupon_not_apply")@Ignore var isCouponNotApply: Boolean = false,
    @SerializedName("image")  var image: Image? = null,
    @SerializedName("shipping_price")@Ignore var shippingPrice: ShippingPrice? = null,
    @SerializedName("cost")@Ignore var cost: Double = 0.toDouble(),
    @SerializedName("length")@Ignore var length: Double = 0.toDouble(),
    @SerializedName("upc")@Ignore var upc: String = "",
    @SerializedName("weight")@Ignore  var weight: Double = 0.toDouble(),
    @SerializedName("is_custom_giftcard")@Ignore  var isCustomGiftcard: Boolean = false,
    @SerializedName("url_combination")@Ignore  var urlCombination: String = "",
    @SerializedName("combination_params")@Ignore  var combinationParams: Map<String, String>? = null,
    @SerializedName("is_need_line_spool")@Ignore  var isNeedLineSpool: Boolean = false,
    @SerializedName("count_comb")@Ignore  var countComb: Int = 0,
    @SerializedName("width")@Ignore  var width: Double = 0.toDouble(),
    @SerializedName("visible_comb")@Ignore  var visibleComb: Int = 0,
    @SerializedName("handling_fee")@Ignore  var handlingFee: Int = 0,
    @SerializedName("wish_list")@Ignore  var wishlist: Int? = null,
    @SerializedName("search_combination")@Ignore var searchCombination: String = "",
    @SerializedName("variant")@Ignore  var variant: Variant? = null
) : RealmObject(), Serializable {
}
