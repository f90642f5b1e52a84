/*
 * Unwraps the states list from its response envelope and hands the list to the untyped callback.
 */
package com.lorvovo.jh.api

import com.lorvovo.jh.model.StateModel
import com.lorvovo.jh.response.DataResponseList

import io.reactivex.functions.Consumer

internal class StatesConsumer(private var callback: (Any?) -> Unit) : Consumer<DataResponseList<StateModel>> {
    override fun accept(data: DataResponseList<StateModel>) {
        callback(data.data)
    }

}
