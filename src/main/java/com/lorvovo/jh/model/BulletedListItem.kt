/*
 * Holds a Gson-mapped label, value and unit entry whose fields stay mutable after parsing and
 * default to empty strings.
 */
package com.lorvovo.jh.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class BulletedListItem(
    @SerializedName("label")
    var label: String = "",
    @SerializedName("value")
    var value: String = "",
    @SerializedName("unit")
    var unit: String = ""
):Serializable {
}
