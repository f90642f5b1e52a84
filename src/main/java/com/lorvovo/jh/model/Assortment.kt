/*
 * Carries one assortment record that Gson reads from snake_case JSON keys and that Java
 * serialization can store.
 */
package com.lorvovo.jh.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Defaults on all five fields give a no-argument constructor, so JSON keys that are absent keep
 * their default values.
 */
data class Assortment(
        @SerializedName("is_linespool_assortment") val isLinespoolAssortment: Boolean = false,

        @SerializedName("assortment") val assortment: String = "",

        @SerializedName("is_admin_assortment") val isAdminAssortment: Boolean = false,

        @SerializedName("id") val id: Int = 0,

        @SerializedName("table_name") val tableName: String = ""
) : Serializable
