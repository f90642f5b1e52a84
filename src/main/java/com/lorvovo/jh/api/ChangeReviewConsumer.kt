/*
 * On each emission it reports true to the listener; the AppResponse itself is not read.
 */
package com.lorvovo.jh.api

import com.lorvovo.jh.response.AppResponse
import io.reactivex.functions.Consumer

internal class ChangeReviewConsumer<out T>(private val callBack: OnRequestListener<Boolean>) : Consumer<AppResponse> {
    override fun accept(response: AppResponse) {
        callBack.onCallBack(true)
    }
}
