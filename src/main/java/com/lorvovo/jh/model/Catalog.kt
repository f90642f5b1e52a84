/*
 * Models one page of a paginated product listing, with its products, page bounds, navigation URLs
 * and the filter applied.
 */
package com.lorvovo.jh.model

import com.google.gson.annotations.SerializedName

/**
 * Defaults apply only to Kotlin construction, and Gson can bypass the constructor. Missing keys
 * can then leave numbers at 0 and strings or lists null despite their non-null types.
 */
data class Catalog(
    @SerializedName("per_page") val perPage:Int=0,
    @SerializedName("data") val data : ArrayList<Product>,
    @SerializedName("last_page") val lastPage : Int=0,
    @SerializedName("next_page_url") val nextPageUrl : String="",
    @SerializedName("prev_page_url") val prevPageUrl : String="",
    @SerializedName("filter") val filter: Filter,
    @SerializedName("first_page_url") val firstPageUrl : String="",
    @SerializedName("path") val path : String="",
    @SerializedName("total") val total : Int=0,
    @SerializedName("last_page_url") val lastPageUrl : String="",
    @SerializedName("from") val from : Int=0,
    @SerializedName("to") val to : Int=0,
    @SerializedName("current_page") val currentPage : Int=0
)
