/*
 * Observable source for product lists; its subscribe creates an empty local list and makes no
 * calls on the observer.
 */
package com.lorvovo.jh.api

import com.lorvovo.jh.model.Product

import io.reactivex.ObservableSource
import io.reactivex.Observer

internal object SalesAndPromotionsSource : ObservableSource<List<Product>> {
    override fun subscribe(observable: Observer<in List<Product>>) {
        val sales = mutableListOf<Product>()
    }

}
