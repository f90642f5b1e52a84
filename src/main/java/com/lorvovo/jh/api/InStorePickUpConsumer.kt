/*
 * Signals true to the listener for any response, ignoring its contents, including a null response.
 */
package com.lorvovo.jh.api

import com.lorvovo.jh.response.AppResponse

import io.reactivex.functions.Consumer

internal class InStorePickUpConsumer(private var callback: OnRequestListener<Boolean>): Consumer<AppResponse?> {
    override fun accept(data: AppResponse?) {
        callback.onCallBack(true)
    }

}
