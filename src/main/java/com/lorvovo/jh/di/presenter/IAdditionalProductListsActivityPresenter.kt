package com.lorvovo.jh.di.presenter

/**
 * Contract for adding a product from the additional lists to the cart.
 */
interface IAdditionalProductListsActivityPresenter {
    /**
     * idStr may be null, so implementations must handle a missing id.
     */
    fun addToCart(idStr: String?, quantity: Int)
}
