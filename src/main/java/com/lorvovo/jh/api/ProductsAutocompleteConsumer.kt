/*
 * Passes the search items from an autocomplete list response to the listener, without the
 * surrounding list envelope.
 */
package com.lorvovo.jh.api

import com.lorvovo.jh.model.SearchItem
import com.lorvovo.jh.response.DataResponseList

import io.reactivex.functions.Consumer

internal class ProductsAutocompleteConsumer(private var callback:OnRequestListener<List<SearchItem>>) : Consumer<DataResponseList<SearchItem>> {
    override fun accept(data: DataResponseList<SearchItem>) {
        callback.onCallBack(data.data)
    }

}
