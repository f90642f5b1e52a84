/*
 * Holds a nullable list of Combination values, read from the JSON key "combinations".
 */
package com.lorvovo.jh.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable
import java.util.ArrayList

data class Combinations(
    @SerializedName("combinations")
    val combinations: ArrayList<Combination>? = null
) : Serializable
