package com.lorvovo.jh.model

import com.google.gson.annotations.SerializedName

/**
 * A top category with its subcategories; uri is its catalog path.
 */
data class Category(
        @SerializedName("name")
        val name: String = "",

        @SerializedName("uri")
        val uri: String = "",

        @SerializedName("items")
        val items: List<SubCategory>? = null
)
