/*
 * A field, label and value triple read from JSON by Gson.
 */
package com.lorvovo.jh.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Each value defaults to an empty string. Implementing Serializable lets instances go through Java
 * serialization.
 */
data class ParametersItem(@SerializedName("field")
                          val field: String = "",
                          @SerializedName("label")
                          val label: String = "",
                          @SerializedName("value")
                          val value: String = "") : Serializable
