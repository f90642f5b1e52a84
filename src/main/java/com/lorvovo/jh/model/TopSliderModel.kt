/*
 * Stores one top slider entry in Realm: three image sizes, a visibility flag, and a page type with
 * its parameter.
 */
package com.lorvovo.jh.model

import com.google.gson.annotations.SerializedName
import io.realm.RealmObject

/**
 * It has no primary key, unlike StateModel, so Realm cannot look up or update an entry by key.
 */
open class TopSliderModel(
        var img: String? = "",

        @SerializedName("img_middle")
        var imgMiddle: String? = "",

        @SerializedName("img_min")
        var imgMin: String? = "",

        @SerializedName("is_visible")
        var isVisible: Boolean = false,

        @SerializedName("page_type")
        var pageType: String? = "",

        @SerializedName("page_param")
        var pageParam: String? = ""
) : RealmObject()
