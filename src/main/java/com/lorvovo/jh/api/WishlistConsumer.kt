/*
 * Unwraps wishlist combinations for the callback; a null response is accepted and passed on to the
 * callback as null.
 */
package com.lorvovo.jh.api

import com.lorvovo.jh.model.Combinations
import com.lorvovo.jh.response.DataResponseList

import io.reactivex.functions.Consumer

internal class WishlistConsumer(private var callback: (Any?) -> Unit) : Consumer<DataResponseList<Combinations>?> {
    override fun accept(data: DataResponseList<Combinations>?) {
        callback(data?.data)
    }

}
