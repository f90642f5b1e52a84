/*
 * Builds a fresh auth token from the response's access token, stores it on the response, and
 * passes it with the response's user to the supplied function.
 */
package com.lorvovo.jh.api

import com.lorvovo.jh.model.User
import com.lorvovo.jh.response.AppResponse

import io.reactivex.functions.Consumer

internal class SocialConsumer(private val function: Function2<AuthToken?, User?, Unit>) : Consumer<AppResponse> {
    override fun accept(response: AppResponse) {
        response.token = AuthToken()
        response.token?.accessToken = response.accessToken
        function.invoke(response.token, response.user)
    }
}
