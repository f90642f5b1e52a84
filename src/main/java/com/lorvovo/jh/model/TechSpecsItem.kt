/*
 * Holds one technical spec as a title and text pair read from the JSON keys title and text.
 */
package com.lorvovo.jh.model

import com.google.gson.annotations.SerializedName

data class TechSpecsItem(
        @SerializedName("title")
        val titleTechSpecs: String = "",

        @SerializedName("text")
        val textTechSpecs: String = ""
)
