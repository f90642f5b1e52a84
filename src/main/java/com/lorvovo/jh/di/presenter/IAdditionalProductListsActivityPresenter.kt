/*
 * Sets out adding a product, given by a string id, to the cart in a quantity.
 */
package com.lorvovo.jh.di.presenter

interface IAdditionalProductListsActivityPresenter {
    fun addToCart(idStr: String, quantity: Int)
}
