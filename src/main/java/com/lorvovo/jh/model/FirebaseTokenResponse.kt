/*
 * Holds an id and token read from JSON; either one can be null when the JSON gives null.
 */
package com.lorvovo.jh.model

import com.google.gson.annotations.SerializedName

data class FirebaseTokenResponse (
    @SerializedName("id")
    val id: Int? = 0,
    @SerializedName("token")
    val token: String? = ""
)
