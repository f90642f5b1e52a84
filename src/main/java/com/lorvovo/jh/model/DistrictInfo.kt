/*
 * Holds one postal district record that Gson reads from JSON: its zip, city, state name and id,
 * coordinates, and military and imported flags.
 */
package com.lorvovo.jh.model

import com.google.gson.annotations.SerializedName

import io.realm.annotations.Ignore

/**
 * Every parameter has a default, so Kotlin generates a no-argument constructor and any field
 * missing from the JSON keeps its default. The coordinates stay as unparsed strings.
 */
data class DistrictInfo(

        @SerializedName("zip")
        val zip: String="",

        @Ignore
        var code: Int? = null,

        @SerializedName("full_state")
        val fullState: String="",

        @SerializedName("city")
        val city: String="",

        @SerializedName("is_military")
        val isMilitary: Boolean = false,

        @SerializedName("latitude")
        val latitude: String="",

        @SerializedName("is_imported")
        val isImported: Boolean = false,

        @SerializedName("state_id")
        val stateId: Int=0,

        @SerializedName("state")
        val state: String="",

        @SerializedName("longitude")
        val longitude: String=""
)
