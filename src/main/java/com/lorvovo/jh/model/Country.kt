/*
 * Holds one country record whose JSON keys are mapped to properties by Gson's SerializedName
 * annotations, and is Serializable so it can go through Java serialization.
 */
package com.lorvovo.jh.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class Country(
        @SerializedName("printable_name") val printableName : String = "",
        @SerializedName("numcode")        val numcode : Int = 0,
        @SerializedName("name")           val name : String = "",
        @SerializedName("id")             val id : Int = 0,
        @SerializedName("iso2")           val iso2 : String = "",
        @SerializedName("iso3")           val iso3 : String = ""
): Serializable
