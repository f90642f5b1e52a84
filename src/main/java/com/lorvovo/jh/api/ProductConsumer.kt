/*
 * Forwards each loaded product unchanged to the typed callback, with one call per emission.
 */
package com.lorvovo.jh.api

import com.lorvovo.jh.model.SingleProduct

import io.reactivex.functions.Consumer

internal class ProductConsumer(private var callback: (SingleProduct) -> Unit) : Consumer<SingleProduct> {
    override fun accept(data: SingleProduct) {
        callback(data)
    }

}
