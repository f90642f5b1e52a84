/*
 * Builds a new AuthToken from the response's access token, stores it on the response, then reports
 * token and user together.
 */
package com.lorvovo.jh.api

import com.lorvovo.jh.response.AppResponse

import io.reactivex.functions.Consumer

internal class LoginConsumer(private var callback: (AuthToken?, Any?) -> Unit?): Consumer<AppResponse> {
    override fun accept(data: AppResponse) {
        data.token = AuthToken()
        data.token?.accessToken = data.accessToken

        callback(data.token, data.user)
    }

}
