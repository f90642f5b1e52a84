/*
 * Wishlist screen contract whose only callback shows the cart dialog.
 */
package com.lorvovo.jh.di.view

interface WishlistActivityView {
    fun showCartDialog()
}
