/*
 * Gson-mapped shipper name and numeric id, defaulting to empty and zero.
 */
package com.lorvovo.jh.model

import com.google.gson.annotations.SerializedName

data class Shipper(
    @SerializedName("name")
    val name: String = "",
    @SerializedName("id")
    val id: Int = 0
)
