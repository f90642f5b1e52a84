/*
 * Signals success with true to the listener for any emitted response, ignoring its contents.
 */
package com.lorvovo.jh.api

import com.lorvovo.jh.response.AppResponse

import io.reactivex.functions.Consumer

internal class PostPhotoConsumer(private val callBack: OnRequestListener<Boolean>) : Consumer<AppResponse> {
    override fun accept(response: AppResponse) {
        callBack.onCallBack(true)
    }
}
