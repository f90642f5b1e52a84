/*
 * Copies a catalog's products into a new mutable list, so the result is separate from the
 * catalog's own list.
 */
package com.lorvovo.jh.api

import com.lorvovo.jh.model.Catalog
import com.lorvovo.jh.model.Product

import io.reactivex.functions.Function

internal object SalesAndPromotionsMapper : Function<Catalog, List<Product>> {
    override fun apply(catalog: Catalog): List<Product> {
        return catalog.data.toMutableList()
    }

}
