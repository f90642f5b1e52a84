/*
 * An RxJava success callback that hands the whole manufacturer list response, unchanged, to the
 * Kotlin function supplied at construction.
 */
package com.lorvovo.jh.api

import com.lorvovo.jh.model.Manufacturer
import com.lorvovo.jh.response.DataResponseList

import io.reactivex.functions.Consumer

internal class ManufacturersListConsumer(private val function: Function1<DataResponseList<Manufacturer>, Unit>) : Consumer<DataResponseList<Manufacturer>> {
    override fun accept(result: DataResponseList<Manufacturer>) {
        function.invoke(result)
    }
}
