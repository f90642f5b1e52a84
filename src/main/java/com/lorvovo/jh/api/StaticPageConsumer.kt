/*
 * Forwards the whole static page response, wrapper included, to the supplied Kotlin function
 * without unwrapping its data field.
 */
package com.lorvovo.jh.api

import com.lorvovo.jh.model.StaticPage
import com.lorvovo.jh.response.DataResponse

import io.reactivex.functions.Consumer

internal class StaticPageConsumer(private val function: Function1<DataResponse<StaticPage>, Unit>) : Consumer<DataResponse<StaticPage>> {
    override fun accept(response: DataResponse<StaticPage>) {
        function.invoke(response)
    }
}
