/*
 * Holds one static page read from JSON through the keys page_api, name, page, slug and image, with
 * empty strings as defaults.
 */
package com.lorvovo.jh.model

import com.google.gson.annotations.SerializedName

/**
 * All properties are val, so a parsed page cannot be changed in place, only copied.
 */
data class StaticPage(
        @SerializedName("page_api")
        val pageApi: String = "",

        @SerializedName("name")
        val name: String = "",

        @SerializedName("page")
        val page: String = "",

        @SerializedName("slug")
        val slug: String = "",

        @SerializedName("image")
        val image: String = ""
)
