/*
 * Holds one subcategory read from JSON, with an image, a name, a uri and a nested Category.
 */
package com.lorvovo.jh.model

import com.google.gson.annotations.SerializedName

/**
 * category has no default, so code that builds this class must always pass a Category.
 */
data class SubCategory(
        @SerializedName("image")
        val image: String = "",

        @SerializedName("name")
        val name: String = "",

        @SerializedName("category")
        val category: Category,

        @SerializedName("uri")
        val uri: String = ""
)
