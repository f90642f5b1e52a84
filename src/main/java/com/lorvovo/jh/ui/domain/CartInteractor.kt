/*
 * Turns cart API calls into Single or Completable results. Every call that returns a Cart passes
 * it through saveCart, which keeps the last cart in memory for getCartItems and stores its item
 * count in prefs for getCartCount. Observables from ApiManager become Singles through
 * singleOrError, which fails if the source emits no item or more than one. A Google Pay checkout
 * also saves the returned user, records the billing agreement flag, logs an analytics event and
 * resets the stored checkout card and cart count.
 */
package com.lorvovo.jh.ui.domain

import android.os.Bundle
import com.lorvovo.jh.App
import com.lorvovo.jh.api.ApiManager
import com.lorvovo.jh.di.presenter.PrefsManager
import com.lorvovo.jh.model.Cart
import com.lorvovo.jh.model.CartGiftCardsUpdate
import com.lorvovo.jh.model.CartItem
import com.lorvovo.jh.model.GiftCard
import com.lorvovo.jh.model.toCheckoutModel
import com.lorvovo.jh.model.ShippingAddress
import com.lorvovo.jh.response.CheckoutResponse
import com.lorvovo.jh.response.DataResponseList
import com.google.firebase.analytics.FirebaseAnalytics
import io.reactivex.Completable
import io.reactivex.Single
import javax.inject.Inject

class CartInteractor @Inject constructor(private val api: ApiManager,
                                         private val userInteractor: UserInteractor,
                                         private val prefs: PrefsManager)
    : ICartInteractor {

    /**
     * Last cart received from the server; null until a cart-returning call succeeds, so
     * getCartItems gives an empty list before then.
     */
    private var currentCart: Cart? = null

    /**
     * Fetches the cart, saving it on the way, and emits only its total item count.
     */
    override fun updateCetCartCount() = getCartFromServer().map { it.totalItems }

    override fun submitGooglePay(token: String): Single<CheckoutResponse> =
            api.submitGooglePay(token).map { result ->
                result.user?.run {
                    userInteractor.saveUser(this)
                    // Stores whether the returned user has a PayPal billing agreement id; prefs
                    // are closed here and opened again below.
                    prefs.setPayPalBillingAgreementId(paypalBillingAgreementId != null).close()
                }
                logEvent(result)
                // After a successful payment the saved checkout card is blanked and the cart count
                // set to 0.
                prefs.open()
                        .saveCheckoutCard("")
                        .setCartCount(0)
                        .close()
                return@map result
            }.singleOrError()

    override fun getCartFromServer() = api.getCart()
            .map(this::saveCart)
            .singleOrError()

    override fun cleatCart() = api.clearCart()
            .map(this::saveCart)
            .singleOrError()

    override fun getCartCount(): Int {
        // Reads the stored count without a network call, so it reflects the last saved cart.
        return prefs.cartCount
    }

    override fun addToCard(id: String, qty: Int, idSaleProducts: Int?) =
            api.addToCart(id, qty, idSaleProducts)
                    .map(this::saveCart)
                    .singleOrError()

    override fun removerItem(id: String) =
            api.deleteItem(id).map(this::saveCart).singleOrError()

    override fun deleteLineSpooling(id: String, adapterPosition: Int) =
            api.deleteLineSpooling(id, (adapterPosition + 1).toString()).map(this::saveCart).singleOrError()

    override fun updateCart(id: String, count: Int, price: Int) = api.updateCart(id,
            count, price).map(this::saveCart).singleOrError()

    override fun getShippingAddresses() = api.getShippingAddresses(0, 10).singleOrError()

    override fun addToWishList(id: Int) =
            Completable.fromObservable(api.addToWishList(hashMapOf("combination_ids" to arrayListOf(id))))

    override fun updateCartGiftCard(giftCardData: GiftCard) =
            Completable.fromObservable(api.updateCartGiftCard(giftCardData))

    override fun getEstimate(zipCode: String) =
            api.getEstimate(zipCode).singleOrError()

    override fun postCheckout(defAddress: ShippingAddress?): Completable {
        val user = userInteractor.user
        // With no user nothing is sent and the Completable completes at once.
        user?.let {
            val checkoutModel = user.toCheckoutModel(defAddress)
            return Completable.fromObservable(api.postCheckout(checkoutModel))
        }
        return Completable.complete()
    }

    override fun updateGiftCardNumber(item: CartItem, count: Int): Single<Cart> {
        val giftCardMessageToList = ArrayList<String>()
        val shipFirstNameList = ArrayList<String>()
        val shipLastNameList = ArrayList<String>()
        val emailNameList = ArrayList<String>()
        val fromFirstNameList = ArrayList<String>()
        val fromLastNameList = ArrayList<String>()

        // Null cards are skipped; a missing field is sent as an empty string, so the lists keep
        // their pairing by card.
        item.attributes?.giftCard?.values?.forEach { gift ->
            gift?.let {
                shipFirstNameList.add(it.shipFirstName ?: "")
                shipLastNameList.add(it.shipLastName ?: "")
                emailNameList.add(it.email ?: "")
                fromFirstNameList.add(it.fromFirstName ?: "")
                fromLastNameList.add(it.fromLastName ?: "")
                giftCardMessageToList.add(it.messageGift ?: "")
            }
        }

        // The lists go with the item id, the new count and a fixed 1; they are empty if the item
        // has no gift card attributes.
        val request = CartGiftCardsUpdate(item.id, count, 1, shipFirstNameList,
                shipLastNameList, emailNameList,
                fromFirstNameList, fromLastNameList, giftCardMessageToList)

        return api.updateCart(request)
                .map(this::saveCart)
                .singleOrError()
    }

    override fun getCartItems(): List<CartItem> = currentCart?.items ?: ArrayList()

    private fun saveCart(cart: Cart): Cart {
        currentCart = cart
        // Runs inside each map step, so prefs are only updated when the request succeeds.
        prefs.open().setCartCount(cart.totalItems).close()
        return cart
    }

    private fun logEvent(result: CheckoutResponse) {
        // Analytics is skipped while App.mFirebaseAnalytics is null; otherwise the order id is
        // logged as the checkout option.
        val mFirebaseAnalytics = App.mFirebaseAnalytics ?: return
        val bundle = Bundle().apply { putInt(FirebaseAnalytics.Param.CHECKOUT_OPTION, result.order.id) }
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.CHECKOUT_PROGRESS, bundle)
    }

}
