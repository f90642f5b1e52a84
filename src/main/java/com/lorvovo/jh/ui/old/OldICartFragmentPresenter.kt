/*
 * Presenter for the cart screen. It loads the cart through ApiManager, binds it to two
 * RecyclerView adapters and toggles the empty, full and discounted-item views in cartResponse.
 * Removals, quantity changes, estimates and line-spooling deletes all go through cartResponse. It
 * also launches LineSpoolingMenuActivity with reel-number extras and drives a checkout chain:
 * inStorePickUp, then getBillingAddresses, then postGooglePayCheckout, then submitGooglePay, then
 * checkoutCallBack, which restarts MainActivity. setCallback and getCard must both run before the
 * first cart response arrives, because cartResponse uses lateinit views and cartCallbacks.
 */
package com.lorvovo.jh.ui.old

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import com.lorvovo.jh.R
import com.lorvovo.jh.activity.BaseActivity
import com.lorvovo.jh.activity.LineSpoolingMenuActivity
import com.lorvovo.jh.adapters.CartDiscountedItemsAdapter
import com.lorvovo.jh.adapters.CartItemsAdapter
import com.lorvovo.jh.adapters.GiftMessageAdapter
import com.lorvovo.jh.api.ApiManager
import com.lorvovo.jh.api.OnRequestListener
import com.lorvovo.jh.di.presenter.ICartActivityPresenter
import com.lorvovo.jh.di.presenter.PrefsManager
import com.lorvovo.jh.di.view.CartCallbacks
import com.lorvovo.jh.di.view.MainActivityView
import com.lorvovo.jh.model.BillingAddress
import com.lorvovo.jh.model.Cart
import com.lorvovo.jh.model.CartGiftCardsUpdate
import com.lorvovo.jh.model.CartItem
import com.lorvovo.jh.model.CheckOutFirstStepResponse
import com.lorvovo.jh.model.CheckoutModel
import com.lorvovo.jh.model.GiftCard
import com.lorvovo.jh.model.PaymentCheckout
import com.lorvovo.jh.model.PaymentType
import com.lorvovo.jh.model.ShippingAddress
import com.lorvovo.jh.model.User
import com.lorvovo.jh.model.Variant
import com.lorvovo.jh.realm.RealmManager
import com.lorvovo.jh.response.AppResponse
import com.lorvovo.jh.response.CheckoutResponse
import com.lorvovo.jh.response.DataResponseList
import com.lorvovo.jh.ui.main.MainActivity
import com.lorvovo.jh.utils.DialogUtil
import com.lorvovo.jh.utils.IProgressBar
import com.lorvovo.jh.utils.OnItemClickListener
import com.lorvovo.jh.utils.PaymentsUtil
import com.lorvovo.jh.utils.Utils
import com.google.gson.Gson
import java.io.Serializable
import javax.inject.Inject

/**
 * Besides presenting, this instance is the callback target for both cart adapters and the
 * gift-message adapter. The injected activity must also implement IProgressBar and
 * MainActivityView, because view is cast to both. MainActivity is the target of a third cast, in
 * cartDeleteResponse.
 */
class OldICartFragmentPresenter @Inject constructor(
                                                        var view: BaseActivity,
                                                        internal val prefs: PrefsManager,
                                                        internal val apiManager: ApiManager,
                                                        private val realmManager: RealmManager
    ):
        ICartActivityPresenter, CartItemsAdapter.ICartItemCallBack, CartItemsAdapter.CountSelectCallBack,
        CartDiscountedItemsAdapter.CartDiscountedItemCallBack, GiftMessageAdapter.GiftCardItemListener {

    /**
     * The activity itself doubles as the Context for every API call and startActivity.
     */
    internal val context:Context = view

    /**
     * Assigned by setCallback; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var cartCallbacks: CartCallbacks
    private var cart: Cart? = null
    /**
     * Cleared and refilled from cartSaleProducts on each non-empty cart response that has sale
     * products.
     */
    private val discountedVariants: MutableList<Variant> = ArrayList()
    private var discountedItemsList: RecyclerView? = null
    /**
     * These views are lateinit and assigned only in getCard, so a cart response handled before
     * getCard would throw.
     */
    private lateinit var wholeCart:ConstraintLayout
    private lateinit var emptyStub:ConstraintLayout
    private lateinit var line1:View
    private lateinit var line2:View
    private lateinit var listTitle:View
    /**
     * Cast at construction, so a view that is not an IProgressBar fails when the presenter is
     * created.
     */
    internal val progressBar = view as IProgressBar

    /**
     * Holds the current cart items, replaced wholesale on each non-empty response;
     * moveToLineSpoolingForCreate reads its first element.
     */
    private var data = mutableListOf<CartItem>()

    var position = 0
    /**
     * Set through setStorePickUpDate; sendStorePickUp sends no request while it is null.
     */
    private var pickUpDate: String? = null
    /**
     * Collects the cart total and the order id in checkoutCallBack.
     */
    private val bundle = Bundle()

    /**
     * Response handler for removeGiftCardItem; its body is empty, so the returned cart does not
     * redraw the screen.
     */
    private fun cartResponse2(response: Cart?) {
    }

    /**
     * Does not post to the server; it asks the host to open the chooser, and toCartRequest later
     * sends the request.
     */
    override fun addToCart(variant: Variant) {
        cartCallbacks.openDiscountVariantsScreenChooser(variant)
    }

    /**
     * Uses the selected combination's id when one is set, otherwise the main combination's id,
     * always with quantity 1. If the variant or the chosen id is null, the elvis return skips the
     * request.
     */
    override fun toCartRequest(variant: Variant?) {
        if (variant?.selectedCombination != null)
            apiManager.addToCart(context, variant.selectedCombination?.id?: return, 1, variant.idSaleProducts, ::cartResponse)
        else apiManager.addToCart(context, variant?.combinationMain?.id?: return, 1, variant.idSaleProducts, ::cartResponse)
    }

    /**
     * Final step of the Google Pay flow, reached via submitGooglePay. It reads the total from
     * response, which postGooglePayCheckout stored earlier. It saves the user and whether a
     * billing agreement id exists, and clears the saved card and the cart count. It then restarts
     * MainActivity with NEW_TASK and CLEAR_TASK, so the back stack is dropped, passing the result
     * as JSON, and finishes this activity.
     */
    private val checkoutCallBack: OnRequestListener<CheckoutResponse> = object : OnRequestListener<CheckoutResponse> {
        override fun onCallBack(result: CheckoutResponse?) {
            progressBar.endProgress()
            if (result == null) return
            val cartTotalPrice = response!!.cart!!.total
            bundle.putFloat("price", cartTotalPrice)
            val user = result.user
            if (user != null) {
                realmManager.save(user)
                prefs.setPayPalBillingAgreementId(user.paypalBillingAgreementId != null).close()
            }
            bundle.putInt("checkout_option", result.order.id)
            prefs.open().saveCheckoutCard("").setCartCount(0).close()
            context.startActivity(
                Intent(
                    context,
                    MainActivity::class.java
                )
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    .putExtra("checkout_result", Gson().toJson(result))
            )
            view.finish()
        }
    }

    /**
     * The third argument handles the wishlist tap. Its item string is a combination id parsed with
     * toInt, so a non-numeric value throws NumberFormatException.
     */
    private val adapter = CartItemsAdapter(
        this,
        this,
        object : OnItemClickListener<String> {
            override fun onItemClick(item: String) {
                // A userId of 0 means a guest: a sign-in dialog is shown instead, and agreeing
                // calls relogin.
                if (prefs.userId == 0) {
                    DialogUtil(
                        context,
                        R.string.please_signin,
                        R.string.please_sign_wishlist,
                        R.string.ok,
                        R.string.cancel
                    )
                        .show(object : DialogUtil.DialogPositiveCallback {
                            override fun onAgree() {
                                apiManager.relogin(context)
                            }
                        })
                    return
                }
                // For example, item "57" becomes the request body {"combination_ids": [57]}.
                val map: HashMap<String, ArrayList<Int>> =
                        hashMapOf("combination_ids" to arrayListOf(item.toInt()))
                apiManager.addToWishList(context, map, ::addedToWishList)
            }
        }, this
    )

    private val discountedAdapter = CartDiscountedItemsAdapter(this)


    /**
     * Uses the same userId-of-0 guest rule as the wishlist click.
     */
    override fun isLogged(): Boolean {
        return prefs.userId != 0
    }

    private fun addedToWishList(response: AppResponse) {
        Toast.makeText(context, "Added to wishlist!", Toast.LENGTH_LONG).show()
    }

    /**
     * Binds the adapters and stores the views that cartResponse later shows and hides, then
     * requests the cart. When a request is already in progress (isLock), it returns before binding
     * anything.
     */
    override fun getCard(cartItemsList: RecyclerView, discountsRecyclerView: RecyclerView,
        emptyStub: ConstraintLayout, wholeCart: ConstraintLayout, line4: View, line5:View,
        discountedItemsListTitle: TextView
    ) {
        if (progressBar.isLock()) return
        cartItemsList.adapter = adapter
        discountsRecyclerView.addItemDecoration(Utils.getRecyclerDivider(context, R.drawable.divider_list_common, DividerItemDecoration.VERTICAL))
        discountsRecyclerView.adapter = discountedAdapter
        this.discountedItemsList = discountsRecyclerView
        this.emptyStub = emptyStub
        this.wholeCart = wholeCart
        this.line1 = line4
        this.line2 = line5
        this.listTitle = discountedItemsListTitle
        progressBar.beginProgress()
        apiManager.getCart(context, ::cartResponse)
    }

    /**
     * Central handler for most cart requests. A null result only stops the progress bar. An empty
     * item list shows emptyStub and leaves cart and data as they were. Otherwise the lists are
     * refreshed and cartCallbacks receives the new cart.
     */
    private fun cartResponse(cartResponse: Cart?) {
        progressBar.endProgress()
        if (cartResponse == null) return
        (view as MainActivityView).setCartBadge(prefs.cartCount.toString())
        if (cartResponse.items.size == 0) {
            emptyStub.visibility = View.VISIBLE
            wholeCart.visibility = View.GONE
        } else {
            // The sale-products branch below resets the same four views, so it decides their final
            // state. For example, a total of 80 with two sale products is hidden here and then
            // shown again further down.
            if (cartResponse.total < 100) {
                discountedItemsList?.visibility = View.GONE
                listTitle.visibility = View.GONE
                line1.visibility = View.GONE
                line2.visibility = View.GONE
            }

            emptyStub.visibility = View.GONE
            wholeCart.visibility = View.VISIBLE
            cart = cartResponse
            data.clear()
            data.addAll(cartResponse.items)
            if (cartResponse.cartSaleProducts == null ||
                cartResponse.cartSaleProducts!!.size == 0) {
                discountedItemsList?.visibility = View.GONE
                listTitle.visibility = View.GONE
                line1.visibility = View.GONE
                line2.visibility = View.GONE
            } else if (cartResponse.cartSaleProducts != null) {
                discountedVariants.clear()
                discountedVariants.addAll(cartResponse.cartSaleProducts!!)
                discountedAdapter.notifyDataSetChanged()
                discountedItemsList?.visibility = View.VISIBLE
                listTitle.visibility = View.VISIBLE
                line1.visibility = View.VISIBLE
                line2.visibility = View.VISIBLE
            }
            // Checkout is enabled from data after it has been refilled with this response's items.
            cartCallbacks.setCheckoutBtnEnable(!data.isEmpty())
            adapter.notifyDataSetChanged()
            cartCallbacks.setCartData(cartResponse)
        }
    }

    override fun removeItem(id: String) {
        if (progressBar.isLock()) return
        progressBar.beginProgress()
        apiManager.deleteItem(context, id, ::cartDeleteResponse)
    }

    /**
     * Updates the badge through a MainActivity cast, a stricter type than cartResponse's
     * MainActivityView, then reuses the normal handler.
     */
    private fun cartDeleteResponse(cartResponse: Cart?) {
        (view as MainActivity).setCartBadge(prefs.cartCount.toString())
        cartResponse(cartResponse)
    }

    /**
     * The server's reel number is 1-based: adapter position 0 is sent as "1". Unlike removeItem,
     * it does not check isLock first.
     */
    override fun removeLineSpooling(mainItem: CartItem, adapterPosition: Int) {
        progressBar.beginProgress()
        apiManager.deleteLineSpooling(context, mainItem.id, (adapterPosition + 1).toString(), ::cartResponse)
    }

    /**
     * Only an item whose id equals the literal below is updated with count and a price truncated
     * by toInt, for example 24.99 becomes 24. Every other item is re-sent with its gift-card
     * details.
     */
    override fun select(item: CartItem, count: Int, price: Float) {
        if (progressBar.isLock()) return
        progressBar.beginProgress()
        val id = item.id
        if (id == "22264") {
            apiManager.updateCart(
                context, item.id, count, price.toInt(), ::cartResponse
            )
        } else {
            updateGiftCardNumber(item, count)
        }
    }

    /**
     * Flattens the item's gift-card entries into parallel lists, one per field, and sends them
     * with the new count. Null entries or fields are skipped, so the lists can differ in length
     * and need not line up by index.
     */
    private fun updateGiftCardNumber(item: CartItem, count: Int) {
        val first_name = ArrayList<String>()
        val last_name = ArrayList<String>()
        val email = ArrayList<String>()
        val from = ArrayList<String>()
        val from_last = ArrayList<String>()
        val message = ArrayList<String>()

        item.attributes.giftCard?.values?.forEach {
            it?.shipFirstName?.let { x -> first_name.add(x) }
            it?.shipLastName?.let { x -> last_name.add(x) }
            it?.email?.let { x -> email.add(x) }
            it?.fromFirstName?.let { x -> from.add(x) }
            it?.fromLastName?.let { x -> from_last.add(x) }
            it?.messageGift?.let { x -> message.add(x) }
        }

        val cartGiftCardsUpdate = CartGiftCardsUpdate(
            item.id, count, 1, first_name, last_name, email, from, from_last, message)

        apiManager.updateCart(context, cartGiftCardsUpdate, ::cartResponse)
    }

    /**
     * Editing and adding a line spool both open the same edit screen, with is_edit_mode set.
     */
    override fun editItem(mainItem: CartItem, adapterPosition: Int) {
        moveToLineSpoolingForEdit(mainItem, adapterPosition)
    }

    override fun addLineSpooling(mainItem: CartItem, adapterPosition: Int) {
        moveToLineSpoolingForEdit(mainItem, adapterPosition)
    }

    /**
     * Builds the intent from the first cart item, so an empty data list throws
     * IndexOutOfBoundsException.
     */
    override fun moveToLineSpoolingForCreate() {
        val main = data[0]
        context.startActivity(createStandardIntent(main))
    }

    /**
     * Passes the reel numbers split into empty and filled, the tapped reel as a 1-based number and
     * the total reel count. A null lineSpoolsMap throws at the !! operator.
     */
    private fun moveToLineSpoolingForEdit(mainItem: CartItem,adapterPosition: Int) {
        calculateEmptyReelNumbersList(mainItem)
        context.startActivity(
            createStandardIntent(mainItem)
                .putExtra("empty_real_numb_array", emptySpooling as Serializable)
                .putExtra("filled_real_numb_array", filledSpooling as Serializable)
                .putExtra("reel_number", adapterPosition + 1)
                .putExtra("is_edit_mode", true)
                .putExtra("countOfLines", mainItem.attributes.lineSpoolsMap!!.size)
        )
    }

    private val filledSpooling = ArrayList<Int>()
    private val emptySpooling = ArrayList<Int>()

    /**
     * Sorts each reel key by its value: a null value counts as empty, anything else as filled. For
     * example, {1: spool, 2: null} adds 2 to emptySpooling and 1 to filledSpooling.
     */
    private fun calculateEmptyReelNumbersList(mainItem: CartItem) {
        for (integer in mainItem.attributes.lineSpoolsMap!!.keys) {
            if (mainItem.attributes.lineSpoolsMap!![integer] == null) emptySpooling.add(integer)
            else filledSpooling.add(integer)
        }
    }

    /**
     * Holds the extras shared by the create and edit intents: the item's name, image and id.
     */
    private fun createStandardIntent(mainItem: CartItem): Intent {
        return Intent(context, LineSpoolingMenuActivity::class.java)
            .putExtra("item", mainItem.name)
            .putExtra("img", mainItem.image)
            .putExtra("id", mainItem.id)
    }

    /**
     * Must be called before the first cart response is handled, because cartResponse and addToCart
     * use cartCallbacks.
     */
    fun setCallback(cartCallbacks: CartCallbacks) {
        this.cartCallbacks = cartCallbacks
    }

    override fun removeGiftCardItem(giftCardData: GiftCard) {
        apiManager.updateCartGiftCard(context, giftCardData, ::cartResponse2)
    }

    /**
     * Treats an estimate as an invalid zip code when estimateShipping is present, has no zipCode
     * and reports no connection error. Any other result, including null, goes to cartResponse.
     */
    override fun getEstimate(toString: String) {
        progressBar.beginProgress()
        apiManager.getEstimate(context, toString, object : OnRequestListener<Cart> {
            override fun onCallBack(result: Cart?) {
                progressBar.endProgress()
                Log.d("TAG1", "result " + result)
                if (result != null && result.estimateShipping != null && result.estimateShipping!!.zipCode == null && !result.estimateShipping!!.connectionError) {
                    apiManager.showDialog(context, "", context.getString(R.string.zip_code_not_valid))
                } else cartResponse(result)
            }
        })
    }

    /**
     * The progress bar starts before the user and date checks. The callback gets true whenever the
     * server returned any Boolean value, including false.
     */
    override fun sendStorePickUp(callback: (storePickedUp: Boolean) -> Unit) {
        progressBar.beginProgress()
        val user = realmManager.getUser(prefs.userId)
        if (user == null || pickUpDate == null) return
        apiManager.inStorePickUp(context, pickUpDate?: return, user.email, object : OnRequestListener<Boolean> {
            override fun onCallBack(result: Boolean?) {
                progressBar.endProgress()
                callback.invoke(result != null)
            }
        })
    }

    override fun setStorePickUpDate(date: String) {
        pickUpDate = date
    }

    /**
     * Fetches shipping addresses with arguments 0 and 10 and looks for the one marked default.
     * With no default address it reports true at once. Otherwise it builds a checkout model for
     * the stored user and posts it, and the callback reports whether that post returned a
     * response.
     */
    override fun getShippingAddresses(callback: (result:Boolean) -> Unit) {
        if (progressBar.isLock()) return
        progressBar.beginProgress()
        apiManager.getShippingAddresses(context, 0, 10, object :
            OnRequestListener<DataResponseList<ShippingAddress>?> {
            override fun onCallBack(result: DataResponseList<ShippingAddress>?) {
                if (result == null) {
                    progressBar.endProgress()
                    return
                }
                val defAddress: ShippingAddress? = result.data?.firstOrNull { it.isDefault }
                if (defAddress != null) {
                    val user = realmManager.getUser(prefs.userId)
                    if (user != null) {
                        val model: CheckoutModel? = createCheckoutModel(user, defAddress)
                        if (model != null)
                            requestCheckout(model, callback)
                    }
                }else{
                    progressBar.endProgress()
                    callback.invoke(true)
                }
            }
        })
    }

    /**
     * Ends the progress bar that getShippingAddresses started, whatever the outcome.
     */
    private fun requestCheckout(
        model: CheckoutModel,
        callback: (result: Boolean) -> Unit
    ) {
        apiManager.postCheckout(context, model, object : OnRequestListener<CheckOutFirstStepResponse> {
            override fun onCallBack(result: CheckOutFirstStepResponse?) {
                progressBar.endProgress()
                callback.invoke(result != null)
            }
        })
    }

    /**
     * The first name comes from the user and the rest of the address from the default shipping
     * address. A stateId of 0 means no state: it is sent as null and the order is marked
     * international (1). For example, stateId 5 is sent as 5 with the address's own
     * isInternational flag.
     */
    private fun createCheckoutModel(user: User, defAddress: ShippingAddress?) = CheckoutModel(
        email = user.email,
        shipFirstName = user.name,
        shipLastName = defAddress?.lastName,
        shipCompany = Utils.getNullableString(defAddress?.company),
        shipAddress1 = defAddress?.address1,
        shipAddress2 = Utils.getNullableString(defAddress?.address2),
        shipAddress3 = Utils.getNullableString(defAddress?.address3),
        shipStateId = if (defAddress?.stateId == 0) null else defAddress?.stateId,
        shipCountryId = defAddress?.countryId,
        shipCity = defAddress?.city,
        shipInternationalState = Utils.getNullableString(defAddress?.internationalState),
        shipZipCode = defAddress?.zipCode,
        isShippingInternational = if (defAddress?.stateId == 0) 1 else defAddress?.isInternational,
        shipPhoneNumber = defAddress?.phoneNumber,
        id = defAddress?.id,
        isDefAddr = defAddress?.isDefault
    )

    /**
     * Throws at the !! operator when no user or email is stored. On a true result the progress bar
     * keeps running, because getBillingAddresses continues the checkout chain.
     */
    fun inStorePickUp(date: String) {
        progressBar.beginProgress()
        apiManager.inStorePickUp(context, date, realmManager.getUser(prefs.userId)?.email!!, object : OnRequestListener<Boolean> {
            override fun onCallBack(result: Boolean?) {
                if (result == true) getBillingAddresses()
                else progressBar.endProgress()
            }
        })
    }

    /**
     * Starts a Google Pay payment on the given billing address. On success it keeps the response
     * for checkoutCallBack and opens the payment sheet with the cart total. The progress bar stays
     * active until checkoutCallBack ends it.
     */
    fun postGooglePayCheckout(billingAddress: BillingAddress) {
        val checkout = PaymentCheckout()
        checkout.paymentId = PaymentType.GOOGLE_PAY.value
        checkout.idBillingAddress = billingAddress.id
        apiManager.postPaymentCheckout(context, checkout, object : OnRequestListener<CheckOutFirstStepResponse> {
            override fun onCallBack(result: CheckOutFirstStepResponse?) {
                if (result == null) {
                    progressBar.endProgress()
                    return
                }
                response = result
                val paymentsClient = PaymentsUtil.createPaymentsClient(view)
                PaymentsUtil.squarePayment(paymentsClient, view, result.cart!!.total)
            }
        })
    }

    /**
     * Written by postGooglePayCheckout and read by checkoutCallBack, so a payment checkout must
     * succeed before submitGooglePay is called.
     */
    private var response: CheckOutFirstStepResponse? = null

    /**
     * Forwards the payment data string; completion is handled by checkoutCallBack.
     */
    fun submitGooglePay(data: String) {
        apiManager.submitGooglePay(context, data, checkoutCallBack)
    }

    /**
     * Requests billing addresses with arguments 1 and 20 and continues with the first one
     * returned, default or not. A null or empty result stops the chain here.
     */
    override fun getBillingAddresses() {
        apiManager.getBillingAddresses(context, 1, 20, object :
            OnRequestListener<DataResponseList<BillingAddress>> {
            override fun onCallBack(result: DataResponseList<BillingAddress>?) {
                result?.data?.firstOrNull()?.let {
                    postGooglePayCheckout(it)
                }
            }
        })
    }
}
