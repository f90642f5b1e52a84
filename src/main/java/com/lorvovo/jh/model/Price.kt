/*
 * Maps a price range from JSON through Gson, with numeric current bounds and text bounds.
 */
package com.lorvovo.jh.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * The fields are var, so the object can be changed after parsing.
 */
data class Price (
    @SerializedName("current_to")
    var currentTo: Int = 0,
    @SerializedName("current_from")
    var currentFrom: Int = 0,
    @SerializedName("from")
    var from: String = "",
    @SerializedName("to")
    var to: String = "") : Serializable
