/*
 * Strips the DataResponseList wrapper and invokes the function reference with only its data, the
 * country list, as its single argument.
 */
package com.lorvovo.jh.api

import com.lorvovo.jh.model.CountryModel
import com.lorvovo.jh.response.DataResponseList
import io.reactivex.functions.Consumer
import kotlin.reflect.KFunction

internal class GetCountriesConsumer<out T>(private val kFunction: KFunction<T>) : Consumer<DataResponseList<CountryModel>> {
    override fun accept(list: DataResponseList<CountryModel>) {
        (kFunction as Function1<Any?, Any?>).invoke(list.data)
    }
}
