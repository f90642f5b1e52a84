/*
 * Holds one read-only label, value and unit entry that Gson maps from same-named JSON keys, each
 * defaulting to empty strings.
 */
package com.lorvovo.jh.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class BulletedFeaturesItem(
    @SerializedName("unit")
    val unit: String = "",
    @SerializedName("label")
    val label: String = "",
    @SerializedName("value")
    val value: String = ""
):Serializable
