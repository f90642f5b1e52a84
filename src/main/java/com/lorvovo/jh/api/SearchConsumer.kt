/*
 * Passes each emitted catalog to the supplied Kotlin function, unchanged.
 */
package com.lorvovo.jh.api

import com.lorvovo.jh.model.Catalog

import io.reactivex.functions.Consumer

internal class SearchConsumer(private val function: Function1<Catalog, Unit>) : Consumer<Catalog> {
    override fun accept(catalog: Catalog) {
        function.invoke(catalog)
    }
}
