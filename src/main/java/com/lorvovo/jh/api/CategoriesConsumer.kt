/*
 * Passes the whole DataResponseList of categories, not its items, to the given function, which
 * must take one parameter.
 */
package com.lorvovo.jh.api

import com.lorvovo.jh.model.Category
import com.lorvovo.jh.response.DataResponseList
import io.reactivex.functions.Consumer
import kotlin.reflect.KFunction

internal class CategoriesConsumer<out T>(private val kFunction: KFunction<T>) : Consumer<DataResponseList<Category>> {
    override fun accept(list: DataResponseList<Category>) {
        (kFunction as Function1<Any?, Any?>).invoke(list)
    }
}
