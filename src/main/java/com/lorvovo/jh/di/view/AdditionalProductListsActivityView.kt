/*
 * Screen contract for adding a product combination to the cart and showing a cart dialog.
 */
package com.lorvovo.jh.di.view

interface AdditionalProductListsActivityView {
    fun addToCart(productCombinationId: String, quantity: Int)
    fun showCartDialog()
}
