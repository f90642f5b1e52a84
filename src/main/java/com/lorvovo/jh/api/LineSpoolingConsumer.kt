/*
 * Unwraps a list response and hands its data field, not the wrapper, to the untyped callback.
 */
package com.lorvovo.jh.api

import com.lorvovo.jh.model.LineSpooling
import com.lorvovo.jh.response.DataResponseList

import io.reactivex.functions.Consumer

internal class LineSpoolingConsumer(private var callback: (Any?) -> Unit) : Consumer<DataResponseList<LineSpooling>> {
    override fun accept(data: DataResponseList<LineSpooling>) {
        callback(data.data)
    }

}
