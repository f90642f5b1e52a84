/*
 * RxJava Consumer passing each Catalog to the given one-parameter function without looking at its
 * contents.
 */
package com.lorvovo.jh.api

import com.lorvovo.jh.model.Catalog
import io.reactivex.functions.Consumer
import kotlin.reflect.KFunction

internal class CatalogConsumer<out T>(private val kFunction: KFunction<T>) : Consumer<Catalog> {
    override fun accept(catalog: Catalog) {
        (kFunction as Function1<Any?, Any?>).invoke(catalog)
    }
}
