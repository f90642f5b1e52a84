/*
 * Connects the cart screen to the cart, user and logout interactors, and turns the user's actions
 * into server requests and view updates. Most actions follow the same pattern. They check the
 * view's progress flag, show the progress bar, run the interactor call through ioToUi and add the
 * subscription to compositeDisposable. Most cart-changing results go through handleCartResponse,
 * and errors go to showError. Checkout is a chain: getShippingAddresses finds a default address,
 * requestCheckout posts it, and then the checkout screen opens.
 */
package com.lorvovo.jh.ui.main.cart

import com.lorvovo.jh.model.Cart
import com.lorvovo.jh.model.CartItem
import com.lorvovo.jh.model.GiftCard
import com.lorvovo.jh.model.ShippingAddress
import com.lorvovo.jh.model.Variant
import com.lorvovo.jh.response.DataResponseList
import com.lorvovo.jh.ui.base.ABasePresenter
import com.lorvovo.jh.ui.domain.ICartInteractor
import com.lorvovo.jh.ui.domain.ILogoutInteractor
import com.lorvovo.jh.ui.domain.IUserInteractor
import com.lorvovo.jh.utils.ioToUi

import javax.inject.Inject

/**
 * The view comes from ABasePresenter and may be absent, so every view call here is null-safe.
 */
class CartPresenter @Inject constructor(private val cartInteractor: ICartInteractor,
                                        private val logoutInteractor: ILogoutInteractor,
                                        private val userInteractor: IUserInteractor) : ABasePresenter<ICartContract.View>(),
        ICartContract.Presenter {

    override fun init() {
        getCart()
    }

    override fun removeItem(id: String) {
        view?.let {
            // This is a busy guard: while a request shows progress, a new removal is dropped, not
            // queued. With no view attached the guard passes and the request still runs.
            if (it.isProgressRun) return
        }
        view?.showProgressBar()
        compositeDisposable.add(
                cartInteractor.removerItem(id).ioToUi().subscribe(this::handleCartResponse, this::showError))
    }

    override fun editItem(mainItem: CartItem, adapterPosition: Int) {
        // Opens the spooling menu locally without a server call; addLineSpooling does the same
        // through calcAndSend.
        calcAndSend(mainItem, adapterPosition)
    }

    override fun addLineSpooling(mainItem: CartItem, adapterPosition: Int) {
        calcAndSend(mainItem, adapterPosition)
    }

    override fun removeLineSpooling(mainItem: CartItem, adapterPosition: Int) {
        view?.let {
            if (it.isProgressRun) return
        }
        view?.showProgressBar()
        compositeDisposable.add(cartInteractor.deleteLineSpooling(mainItem.id, adapterPosition)
                .ioToUi().subscribe(::handleCartResponse, this::showError))
    }

    override fun select(item: CartItem, count: Int, price: Float) {
        view?.let {
            if (it.isProgressRun) return
        }
        view?.showProgressBar()
        // Only the item with this id is updated by count and price; others are handled as gift cards
        if (item.id == SOME_MAGIC_ID) {
            updateCart(item.id, count, price)
        } else
            updateGiftCardNumber(item, count)
    }

    override fun onItemClick(item: String) {
        // Adding to the wish list needs a logged-in user. Otherwise only the sign-in dialog
        // appears and nothing is sent.
        if (userInteractor.isUserLogin)
            addToWishList(item)
        else view?.showSignInDialog()
    }

    override fun removeGiftCardItem(giftCardData: GiftCard) {
        // There is no busy guard or progress bar here, and success changes nothing in the view;
        // only errors reach it.
        compositeDisposable.add(cartInteractor.updateCartGiftCard(giftCardData).ioToUi()
                .subscribe({}, this@CartPresenter::showError)
        )
    }

    override fun addToCartRequest(variant: Variant?) {
        // selectedCombination takes precedence over combinationMain. If the chosen combination has
        // no id, or variant is null, nothing is added and there is no fallback.
        if (variant?.selectedCombination != null) {
            variant.selectedCombination?.id?.let { addToCard(it, variant.idSaleProducts) }
        } else
            variant?.combinationMain?.id?.let { addToCard(it, variant.idSaleProducts) }
    }

    override fun addToCart(variant: Variant) {
        // Only opens the chooser screen; no request is made here.
        view?.openDiscountVariantsScreenChooser(variant)
    }

    override fun isLogged(): Boolean = logoutInteractor.isLogged()

    override fun getShippingAddresses() {
        view?.let {
            if (it.isProgressRun) return
        }
        view?.showProgressBar()

        compositeDisposable.add(
                cartInteractor.getShippingAddresses().ioToUi().subscribe({ dataResponse: DataResponseList<ShippingAddress> ->
                    val defAddress = dataResponse.data?.firstOrNull { address -> address.isDefault }
                    // With a default address, the progress bar stays up until requestCheckout
                    // finishes. Without one, the checkout screen opens directly.
                    if (defAddress != null) {
                        requestCheckout(defAddress)
                    } else view?.let {
                        it.hideProgressbar()
                        it.startCheckOutActivity()
                    }
                }, this::showError))
    }

    private fun requestCheckout(defAddress: ShippingAddress) {
        // Runs while the progress bar from getShippingAddresses is still showing; success hides it
        // before opening checkout.
        compositeDisposable.add(cartInteractor.postCheckout(defAddress).ioToUi().subscribe(
                {
                    view?.let {
                        it.hideProgressbar()
                        it.startCheckOutActivity()
                    }
                },
                this::showError))
    }

    private fun addToCard(id: String, idSaleProducts: Int?) {
        view?.let {
            if (it.isProgressRun) return
        }
        view?.showProgressBar()
        // The quantity sent is always 1.
        compositeDisposable.add(cartInteractor.addToCard(id, 1, idSaleProducts).ioToUi()
                .subscribe(this::handleCartResponse, this::showError))
    }

    override fun moveToLineSpoolingForCreate() {
        // Reads locally held items, not the server; an empty cart opens nothing.
        val cartItem = cartInteractor.getCartItems().firstOrNull()
        cartItem?.let { view?.openLineSpoolingMenu(it) }
    }

    override fun getEstimate(zipCode: String) {
        view?.let {
            if (it.isProgressRun) return
        }
        view?.showProgressBar()
        compositeDisposable.add(cartInteractor.getEstimate(zipCode).ioToUi().subscribe({ cart ->
            // No zip code in the answer without a connection error means the zip code was rejected
            if (cart.estimateShipping?.zipCode == null && cart.estimateShipping?.connectionError == false) {
                view?.showZipCodeError()
                view?.hideProgressbar()
                // Returns before handleCartResponse, so the cart list is not redrawn for a
                // rejected zip code.
                return@subscribe
            }
            handleCartResponse(cart)
        }, this::showError))
    }

    override fun submitGooglePay(token: String) {
        view?.let {
            if (it.isProgressRun) return
        }
        view?.showProgressBar()
        compositeDisposable.add(cartInteractor.submitGooglePay(token).ioToUi()
                .subscribe({ response ->
                    view?.let {
                        it.hideProgressbar()
                        it.startMainActivityAfterPay(response)
                    }
                }, this::showError))
    }

    /**
     * The price is truncated to Int, so 12.9 is sent as 12.
     */
    private fun updateCart(id: String, count: Int, price: Float) {
        compositeDisposable.add(
                cartInteractor.updateCart(id, count, price.toInt())
                        .ioToUi().subscribe(this::handleCartResponse, this::showError))
    }

    private fun updateGiftCardNumber(item: CartItem, count: Int) {
        compositeDisposable.add(
                cartInteractor.updateGiftCardNumber(item, count)
                        .ioToUi().subscribe(this::handleCartResponse, this::showError))
    }

    private fun calcAndSend(mainItem: CartItem, adapterPosition: Int) {
        // first holds the keys with no spool, and second the keys that have one.
        val pair = calculateEmptyReelNumbersList(mainItem)
        view?.openLineSpoolingMenu(mainItem, adapterPosition, pair.first, pair.second)
    }

    private fun calculateEmptyReelNumbersList(mainItem: CartItem): Pair<List<Int>, List<Int>> {
        val emptyList = mutableListOf<Int>()
        val fillList = mutableListOf<Int>()
        // lineSpoolsMap must be non-null or this throws. For example, {1→spool, 2→null, 3→null}
        // gives empty [2, 3] and filled [1], in the map's key order.
        mainItem.attributes.lineSpoolsMap!!.keys.forEach { key ->
            if (mainItem.attributes.lineSpoolsMap!![key] == null)
                emptyList.add(key)
            else
                fillList.add(key)
        }
        return emptyList to fillList
    }

    private fun getCart() {
        view?.let {
            // Called from init, so if progress is already running when the view attaches, the
            // initial load is skipped.
            if (it.isProgressRun) return
        }
        view?.showProgressBar()
        compositeDisposable
                .add(cartInteractor.getCartFromServer().ioToUi()
                        .subscribe(this::handleCartResponse, this::showError))
    }

    /**
     * item must parse as an Int; otherwise parseInt throws before any request is built.
     */
    private fun addToWishList(item: String) {
        compositeDisposable.add(
                cartInteractor.addToWishList(Integer.parseInt(item)).ioToUi().subscribe(
                        { view?.showAddedToast() },
                        this::showError
                ))
    }

    /**
     * Hides progress and refreshes the badge from the interactor's count, not from cart. It then
     * shows either the empty state or the full cart with its sales list.
     */
    private fun handleCartResponse(cart: Cart) {
        view?.let {
            it.hideProgressbar()
            it.setCartBadge(cartInteractor.getCartCount().toString())
            if (cart.items.isEmpty()) {
                it.showEmptyCart()
            }
            else {
                // A total under 100 hides the discounted view first, but the sales check below can
                // show it again. For example, a total of 80 with two sale products ends with the
                // view shown.
                if (cart.total < 100) {
                    it.hideDiscountedView()
                }
                it.showCartView()
                it.updateCartList(cart.items)
                val items = cart.cartSaleProducts
                if (!items.isNullOrEmpty()) {
                    it.updateSalesList(items)
                    it.showDiscountedView()
                } else
                    it.hideDiscountedView()
                it.setCheckoutBtnEnable(cart.items.isNotEmpty())
                it.setCartData(cart)
            }
        }
    }

    companion object {
        /**
         * Compared with the item id in select to choose between updateCart and
         * updateGiftCardNumber.
         */
        private const val SOME_MAGIC_ID = "22264"
    }
}
