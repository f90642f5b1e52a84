/*
 * Holds an error, a user, a token and an access token that Gson reads from access_token or
 * accessToken.
 */
package com.lorvovo.jh.response

import com.lorvovo.jh.api.AuthToken
import com.lorvovo.jh.model.User
import com.google.gson.annotations.SerializedName

data class AppResponse(var error: String?, var user: User?, var token: AuthToken?,
                        @SerializedName(value = "access_token", alternate = ["accessToken"])
                        var accessToken: String)
