/*
 * Defines a product variant that Gson fills from JSON and Realm stores under the primary key id.
 * Fields marked @Ignore are read from JSON or set in memory but are not persisted. generateParams
 * reads combinations, so it must run after they are set, and it fills params1 and availableParams.
 */
package com.lorvovo.jh.model

import com.google.gson.annotations.SerializedName
import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.Ignore
import io.realm.annotations.PrimaryKey
import java.io.Serializable

open class Variant(
    @SerializedName("overview")
    @Ignore var overview: String = "",
    @SerializedName("is_default_variant")
    @Ignore var isDefaultVariant: Boolean = false,
    @SerializedName("combination_main")
    var combinationMain: Combination? = null,
    @SerializedName("rating")
    var rating: Float = 0f,
    @SerializedName("search_tags")
    @Ignore var searchTags: String = "",
    @SerializedName("is_for_closeout")
    @Ignore var isForCloseout: Boolean = false,
    @SerializedName("url")
    var url: String = "",
    @SerializedName("id_sale_products")
    var idSaleProducts: Int? = 0,
    @SerializedName("sale_products_price")
    var salePrice: Float = 0f,
    @SerializedName("vap_name")
    var vapName : String = "",
    @SerializedName("max_price")
    var maxPrice: Float = 0f,
    @SerializedName("combinations")
    @Ignore var combinations: RealmList<Combination>? = null,
    @SerializedName("search_variant")
    @Ignore var searchVariant: String = "",
    @SerializedName("min_price")
    @Ignore var minPrice: Float = 0f,
    @SerializedName("count_review")
    var countReview: Int = 0,
    @SerializedName("product_id")
    @Ignore var productId: Int = 0,
    @SerializedName("variant")
    var variant: String = "",
    @PrimaryKey @SerializedName("id")
    var id: Int = 0,
    @SerializedName("params")
    @Ignore var params: List<ParamsItem>? = null,
    @SerializedName("is_coupon_not_apply")
    @Ignore var isCouponNotApply: Boolean = false,
    @SerializedName("product")
    @Ignore var product: ProductVariant? = null,
    @SerializedName("frequently")
    @Ignore val frequentlyBoughtItems: ArrayList<FrequentlyBought> = arrayListOf(),
    @Ignore var isSelected: Boolean = false,
    @Ignore var params1: Map<Params, Combination>? = null,
    @Ignore var selectedCombination: Combination? = null,
    @Ignore var availableParams: MutableMap<String, Set<String>>? = null
) : RealmObject(), Serializable {

    // Returns only the variant text, so any view that prints a Variant shows that label.
    override fun toString(): String {
        return variant
    }

    // Maps each combination by its selected parameter values, and for every value
    // collects the other values that appear together with it in some combination.
    fun generateParams(params: List<ParamsItem>){
        val map: MutableMap<Params, Combination> = hashMapOf()
        // If combinations is null, params1 and availableParams both end up as empty maps.
        combinations?.forEach {
            val list: MutableList<String> = arrayListOf()
            params.forEach { param ->
                if (it.combinationParams!![param.selectName] != null){
                    list.add(it.combinationParams!![param.selectName]!!)
                }
            }
            // Values follow the order of the params argument, so the same combination yields the
            // same key only under the same parameter order.
            map[Params(list)] = it
        }
        this.params1 = map
        this.availableParams = hashMapOf()
        map.keys.forEach {
            params1 ->
            params1.params.forEach {
                param ->
                val set: MutableSet<String> = hashSetOf()
                // Example: for combinations [Red, S], [Red, M] and [Blue, S], Red maps to {S, M},
                // S to {Red, Blue}, Blue to {S} and M to {Red}.
                map.keys.forEach {
                    params2 ->
                    if (params2.params.contains(param)){
                        set.addAll(params2.params)
                    }
                }
                // addAll also added the value itself, so it is removed to leave only its partners.
                set.remove(param)
                // Entries are keyed by the value string alone, so equal values under different
                // parameters share one entry.
                availableParams!![param] = set
            }
        }

    }

}
