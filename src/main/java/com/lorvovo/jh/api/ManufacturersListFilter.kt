/*
 * An RxJava mapping step that drops every manufacturer whose count is zero or below and returns
 * the same response object with its data replaced.
 */
package com.lorvovo.jh.api

import com.lorvovo.jh.model.Manufacturer
import com.lorvovo.jh.response.DataResponseList

import io.reactivex.functions.Function

internal object ManufacturersListFilter : Function<DataResponseList<Manufacturer>, DataResponseList<Manufacturer>> {
    override fun apply(result: DataResponseList<Manufacturer>): DataResponseList<Manufacturer> {
        val res = ArrayList<Manufacturer>()
        val manufacturers = result.data
        // A null data list throws here, failing the stream.
        val iterator = manufacturers!!.iterator()
        while (iterator.hasNext()) {
            val manufacturer = iterator.next()
            if (manufacturer.count > 0)
                res.add(manufacturer)
        }
        result.data = res
        return result
    }
}
