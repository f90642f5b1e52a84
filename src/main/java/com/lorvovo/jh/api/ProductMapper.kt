/*
 * Identity mapping step that returns the same product instance and changes nothing.
 */
package com.lorvovo.jh.api

import com.lorvovo.jh.model.SingleProduct

import io.reactivex.functions.Function

internal object ProductMapper : Function<SingleProduct, SingleProduct> {
    override fun apply(it: SingleProduct): SingleProduct {
        return it
    }

}
