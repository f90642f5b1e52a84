/*
 * Declares the operations a gift card screen's presenter offers. These are filling the quantity
 * spinner, adding to the cart or wishlist, opening the set-amount screen, and putting gift card or
 * variant data into the price, description, status and image views the caller passes in.
 */
package com.lorvovo.jh.di.presenter

import android.widget.ImageView
import android.widget.Spinner
import android.widget.TextView

import com.lorvovo.jh.fragment.GiftCardFragment
import com.lorvovo.jh.model.Combination
import com.lorvovo.jh.model.GiftCard
import com.lorvovo.jh.model.Variant

import java.util.ArrayList

interface IGiftCardFragmentPresenter {
    fun initQuantitySpinner(spQuantityOfProductsGC: Spinner)
    fun addToCart(quantity: Int)
    fun refreshVariant(
        currentVariant: Variant?,
        textViewGiftCardPrice: TextView,
        giftCardCartDescription: TextView,
        textViewGiftCardStatus: TextView,
        textViewGiftCardPriceDesc: TextView,
        imageViewGiftCard: ImageView
    )

    /**
     * There are two setGiftcardData overloads. This one takes the target views and a hasOptions
     * flag. The one below takes only a nullable GiftCard.
     */
    fun setGiftcardData(
        textViewGiftCardPrice: TextView,
        giftCardCartDescription: TextView,
        textViewGiftCardStatus: TextView,
        textViewGiftCardPriceDesc: TextView,
        imageViewGiftCard: ImageView,
        hasOptions: Boolean
    )

    fun openSetAmountScreen(
        fragment: GiftCardFragment,
        textViewGiftCardPrice: TextView
    )

    fun setGiftcardData(data: GiftCard?)
    fun addToWishList(
        combinations: ArrayList<Combination?>,
        isCombination: Boolean,
        isLineSpooling: Boolean
    )
}
