/*
 * Holds one selectable option parsed by Gson, with local checked and enabled flags; string
 * rendering shows only value.
 */
package com.lorvovo.jh.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class SelectValuesItem(
    @SerializedName("value")
    var value: String = "",
    @SerializedName("order")
    val order: String = "",
    var isChecked: Boolean = false,
    var isEnabled: Boolean = true
) : Serializable {
    override fun toString(): String {
        return value
    }
}
