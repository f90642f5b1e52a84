/*
 * Holds one product entry read from JSON, with each property bound to a snake_case key through
 * Gson's SerializedName. Every parameter has a default, so Kotlin also emits a no-argument
 * constructor and keys missing from the JSON keep these defaults. Java serialization of an
 * instance also needs any non-null nested CombinationMain, Combination and ParamsItem values to be
 * Serializable.
 */
package com.lorvovo.jh.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable
import java.util.ArrayList

/**
 * The three nested collections are nullable vars, so callers must handle null when the JSON omits
 * them.
 */
data class FrequentlyBought(
    @SerializedName("product") val product: String = "",
    @SerializedName("id_variant") val idVariant: Int = 0,
    @SerializedName("id_combination") val idCombination: String = "",
    @SerializedName("table_name") val tableName: String = "",
    @SerializedName("url") val url: String = "",
    @SerializedName("order_product") val orderProduct: String = "",
    @SerializedName("url_variant") val urlVariant: String = "",
    @SerializedName("id_product") val idProduct: Int = 0,
    @SerializedName("search_variant") val searchVariant: String = "",
    @SerializedName("img_path") val imgPath: String = "",
    @SerializedName("name_sub_cat") val nameSubCat: String = "",
    @SerializedName("price") val price: Double = 0.0,
    @SerializedName("variant") val variant: String = "",
    @SerializedName("id_assortment") val idAssortment: Int = 0,
    @SerializedName("combination_main") var combinationMain: CombinationMain? = null,
    @SerializedName("combinations") var combinations: ArrayList<Combination>? = null,
    @SerializedName("params") var params: ArrayList<ParamsItem>? = null,
    @SerializedName("name_man") val nameMan: String = "") : Serializable
