/*
 * Holds one tracking event read from JSON: a date as a Long, an id, a text and a place.
 */
package com.lorvovo.jh.model

import com.google.gson.annotations.SerializedName

/**
 * A date key missing from the JSON leaves date at 0L.
 */
data class TrackingDetailsItem(
        @SerializedName("date")
        val date: Long = 0L,

        @SerializedName("id")
        val id: Int = 0,

        @SerializedName("text")
        val text: String = "",

        @SerializedName("place")
        val place: String = ""
)
