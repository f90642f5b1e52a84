/*
 * Forwards each received LineSpooling item unchanged to the callback, with one call per emitted
 * value.
 */
package com.lorvovo.jh.api

import com.lorvovo.jh.model.LineSpooling

import io.reactivex.functions.Consumer

internal class LineSpoolingProductsConsumer(private var callback: (LineSpooling) -> Unit) : Consumer<LineSpooling> {
    override fun accept(data: LineSpooling) {
        callback(data)
    }

}
