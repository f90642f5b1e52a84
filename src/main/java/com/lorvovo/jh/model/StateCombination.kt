/*
 * Holds one state combination read from JSON, and can travel whole through Java serialization.
 */
package com.lorvovo.jh.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Every parameter has a default, so Kotlin adds a no-argument constructor and any JSON key that is
 * missing keeps its default value.
 */
data class StateCombination(
        @SerializedName("url_state")
        var urlState: String = "",

        @SerializedName("state_combination")
        var stateCombination: String = "",

        @SerializedName("id")
        var id: Int = 0,

        @SerializedName("discount_state")
        var discountState: Double = 0.0,

        @SerializedName("color_state")
        var colorState: String = ""
) : Serializable
