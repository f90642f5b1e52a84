/*
 * Passes the complete static page list response, wrapper included, to the supplied Kotlin function
 * without unwrapping or filtering it.
 */
package com.lorvovo.jh.api

import com.lorvovo.jh.model.StaticPage
import com.lorvovo.jh.response.DataResponseList

import io.reactivex.functions.Consumer

internal class StaticPagesConsumer(private val function: Function1<DataResponseList<StaticPage>, Unit>) : Consumer<DataResponseList<StaticPage>> {
    override fun accept(list: DataResponseList<StaticPage>) {
        function.invoke(list)
    }
}
