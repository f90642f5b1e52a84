/*
 * Completion action that reports true to the listener once the stream completes.
 */
package com.lorvovo.jh.api

import io.reactivex.functions.Action

internal class RemoveShippingAddressesAction(private val callBack: OnRequestListener<Boolean>) : Action {
    override fun run() {
        callBack.onCallBack(true)
    }
}
