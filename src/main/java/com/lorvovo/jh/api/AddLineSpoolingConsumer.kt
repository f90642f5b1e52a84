/*
 * Reports success to the listener with true on each emission; the Unit value carries nothing.
 */
package com.lorvovo.jh.api

import io.reactivex.functions.Consumer

internal class AddLineSpoolingConsumer<out T>(private val callBack: OnRequestListener<Boolean>) : Consumer<Unit> {
    override fun accept(unit: Unit) {
        callBack.onCallBack(true)
    }
}
