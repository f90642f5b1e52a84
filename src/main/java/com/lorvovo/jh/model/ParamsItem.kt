/*
 * Describes one selectable option group: its label, name, offered values and chosen value.
 */
package com.lorvovo.jh.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * selectValue has no SerializedName, so Gson matches it by its property name.
 */
open class ParamsItem(
        @SerializedName("select_label")
        var selectLabel: String = "",
        @SerializedName("select_values")
        var selectValues: List<SelectValuesItem>? = null,
        @SerializedName("select_name")
        var selectName: String = "",
        var selectValue: SelectValuesItem? = null
) : Serializable
