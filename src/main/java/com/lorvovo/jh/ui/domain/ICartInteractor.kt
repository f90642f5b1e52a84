/*
 * Contract for cart operations: most calls return the updated Cart as a Single, wish list, gift
 * card and checkout calls return Completable, and getCartItems and getCartCount answer
 * synchronously from state the implementation keeps.
 */
package com.lorvovo.jh.ui.domain

import com.lorvovo.jh.model.Cart
import com.lorvovo.jh.model.CartItem
import com.lorvovo.jh.model.GiftCard
import com.lorvovo.jh.model.ShippingAddress
import com.lorvovo.jh.response.CheckoutResponse
import com.lorvovo.jh.response.DataResponseList
import io.reactivex.Completable
import io.reactivex.Single

interface ICartInteractor {
    fun getCartFromServer(): Single<Cart>
    fun cleatCart(): Single<Cart>
    /**
     * Synchronous; CartInteractor returns the last saved cart's items, empty before any fetch.
     */
    fun getCartItems(): List<CartItem>
    fun addToCard(id: String, qty: Int, idSaleProducts: Int?): Single<Cart>
    fun removerItem(id: String): Single<Cart>
    fun deleteLineSpooling(id: String, adapterPosition: Int): Single<Cart>
    fun updateCart(id: String, count: Int, price: Int): Single<Cart>
    fun getShippingAddresses(): Single<DataResponseList<ShippingAddress>>
    fun getCartCount(): Int
    fun addToWishList(id: Int): Completable
    fun updateCartGiftCard(giftCardData: GiftCard): Completable

    fun getEstimate(zipCode: String): Single<Cart>
    fun postCheckout(defAddress: ShippingAddress?): Completable
    fun updateGiftCardNumber(item: CartItem, count: Int): Single<Cart>
    /**
     * Emits the cart's total item count.
     */
    fun updateCetCartCount(): Single<Int>
    fun submitGooglePay(token: String): Single<CheckoutResponse>
}
