/*
 * Holds one condition read from JSON: name, type, numeric value, target, order number and
 * attributes. Attributes is the only field without a default, so it must always be passed.
 */
package com.lorvovo.jh.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ConditionsItem(

    @SerializedName("name")
    val name: String = "",

    @SerializedName("attributes")
    val attributes: Attributes,

    @SerializedName("type")
    val type: String = "",

    @SerializedName("value")
    val value: Double = 0.0,

    @SerializedName("target")
    val target: String = "",

    @SerializedName("order")
    val order: Int = 0
) : Serializable
