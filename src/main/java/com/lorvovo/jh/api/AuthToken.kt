package com.lorvovo.jh.api

import com.google.gson.annotations.SerializedName

/**
 * The OAuth tokens; login and social sign-in fill accessToken from the response's access_token.
 */
data class AuthToken(
    @SerializedName("access_token")
    var accessToken: String = "",
    @SerializedName("refresh_token")
    var refreshToken: String? = null
)
