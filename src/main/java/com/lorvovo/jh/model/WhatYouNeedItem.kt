/*
 * Gson-mapped pair of a what_you_need label and its optional product list.
 */
package com.lorvovo.jh.model

import com.google.gson.annotations.SerializedName

data class WhatYouNeedItem(
    @SerializedName("what_you_need")
    val whatYouNeed: String = "",
    @SerializedName("products")
    val products : List<ProductsItem>?
)
