/*
 * Forwards the whole response emitted by the request to the supplied Kotlin function, leaving any
 * inspection to it.
 */
package com.lorvovo.jh.api

import com.lorvovo.jh.response.AppResponse

import io.reactivex.functions.Consumer

internal class RemoveFromWishlistConsumer(private val callBack: Function1<AppResponse, Unit>) : Consumer<AppResponse> {
    override fun accept(response: AppResponse) {
        callBack.invoke(response)
    }
}
