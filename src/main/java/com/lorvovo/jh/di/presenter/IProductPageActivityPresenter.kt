/*
 * Declares the product page presenter on top of the compare-items contract. It loads a product by
 * id with an optional combination id and binds variant, size and quantity spinners. It adds one or
 * several items to the cart or wishlist, and handles reviews, image refresh, login state and
 * Google Pay submission.
 */
package com.lorvovo.jh.di.presenter

import android.widget.ArrayAdapter
import android.widget.Spinner

import com.lorvovo.jh.adapters.CustomPagerAdapter
import com.lorvovo.jh.model.AlsoBoughtItem
import com.lorvovo.jh.model.CompareItem
import com.lorvovo.jh.model.FrequentlyBought
import com.lorvovo.jh.model.IHasBothMedia
import com.lorvovo.jh.model.ParamsItem
import com.lorvovo.jh.model.ReviewItem
import com.lorvovo.jh.model.SelectValuesItem
import com.lorvovo.jh.model.Variant

import java.util.ArrayList
import java.util.HashMap

interface IProductPageActivityPresenter : ICompareItemsActivityPresenter {
    fun init()
    fun getProduct(id: String, combID: String?)
    fun getCartCount(): Int
    fun isAuthorized(): Boolean
    fun isUserLogged(): Boolean
    fun getUserEmail(): String
    /**
     * Takes a nullable variant list and may return a null adapter, so callers must handle both.
     */
    fun bindVariantSpinner(variantList: List<Variant>?): ArrayAdapter<Variant>?
    fun addToCartAndMoveToLineSpooling(
        id: String, quantity: Int,
        productName: String, productImg: String
    )
    fun initQuantitySpinner(spQuantity: Spinner)
    fun openThisItemPopup(item: CompareItem)
    fun openCompareItemPopup(item: CompareItem)
    fun isLogged(): Boolean
    fun logout()
    fun notifyMe(id: String)
    fun bindSizeSpinner(options: ParamsItem): ArrayAdapter<SelectValuesItem>
    /**
     * Both flags default to false, so Kotlin callers can pass only the id and quantity.
     */
    fun addToCart(id: String, quantity: Int, tabAddToCart: Boolean = false, isGooglePayClicked: Boolean = false)
    fun addMultipleItemsToCart()
    fun findDefaultModel(color: String, params: ArrayList<Variant>?): Int
    fun refreshImages(
        productId: Int?,
        selectedVariantId: Int?,
        selectedColorId: Int?,
        images: ArrayList<IHasBothMedia>?,
        pagerAdapter: CustomPagerAdapter
    )
    fun moveToLineSpooling()
    /**
     * Delivers the cart size through the callback instead of a return value, so the result may
     * arrive after the call returns.
     */
    fun getCartSize(OnSizeLoaded: (Int) -> Unit)
    fun showAllReviews(reviewsList: List<ReviewItem>)
    fun showAllAlsoBought(alsoBoughtList: List<AlsoBoughtItem>)
    fun clearCart()
    fun addReview(currentSelectedId: Int?)
    /**
     * Overload of addMultipleItemsToCart that takes frequently bought items in a map keyed by Int.
     */
    fun addMultipleItemsToCart(
        listOfFrequentlyBought: HashMap<Int, FrequentlyBought>
    )
    fun dispose()
    fun getMessageCount(): Int
    fun addBothItemsToCart(album: ArrayList<String>)
    fun freqAddToWishlist(favorites: HashMap<Int, FrequentlyBought>)
    fun submitGooglePay(token:String)
}
