/*
 * Turns each Unit value received as an RxJava Consumer into a true callback on the listener.
 */
package com.lorvovo.jh.api

import io.reactivex.functions.Consumer

internal class ApiManagerAddLineSpooling4<out T>(private val callBack: OnRequestListener<Boolean>) : Consumer<Unit> {
    override fun accept(unit: Unit) {
        callBack.onCallBack(true)
    }
}
