/*
 * Acts on the cart size: a non-empty cart asks to clear it first, and an empty cart adds the
 * product straight away.
 */
package com.lorvovo.jh.activity

class ProductPageActivityCartSizeCallback(private val listener: ProductPageActivityClickListener) :
    (Int) -> Unit {

    override fun invoke(cartSize: Int) {
        if (cartSize > 0) {
            listener.activity.showClearBasketDialog()
        } else {
            listener.activity.addToCart(true)
        }
    }

}
