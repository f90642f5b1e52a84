/*
 * Drives the review-and-confirm checkout step. It loads the first-step checkout response and
 * copies its cart items into the list behind the product adapter, then pushes the cart, totals,
 * address and checked shipping option to the bound fragment. Quantity changes from the cart
 * adapter update the cart and then reload the checkout response. Placing an order picks free,
 * PayPal or credit-card submission from the stored response. Every final submission reports to one
 * shared callback, which logs analytics, clears the saved card and cart count, and restarts
 * MainActivity with the result.
 */
package com.lorvovo.jh.di.presenter

import com.lorvovo.jh.utils.Constants
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.lorvovo.jh.App
import com.lorvovo.jh.R
import com.lorvovo.jh.activity.BaseActivity
import com.lorvovo.jh.activity.PayPalActivity
import com.lorvovo.jh.adapters.CartItemsAdapter
import com.lorvovo.jh.adapters.CheckoutProductAdapter
import com.lorvovo.jh.api.ApiManager
import com.lorvovo.jh.api.OnRequestListener
import com.lorvovo.jh.di.view.CheckoutActivityView
import com.lorvovo.jh.fragment.ReviewAndConfirmFragment
import com.lorvovo.jh.model.Cart
import com.lorvovo.jh.model.CartItem
import com.lorvovo.jh.model.CheckOutFirstStepResponse
import com.lorvovo.jh.model.PaymentType
import com.lorvovo.jh.model.ShippingOptionModel
import com.lorvovo.jh.realm.RealmManager
import com.lorvovo.jh.response.CheckoutResponse
import com.lorvovo.jh.response.ExpressCheckoutResponse
import com.lorvovo.jh.ui.main.MainActivity
import com.lorvovo.jh.utils.IProgressBar
import com.google.gson.Gson
import javax.inject.Inject

class ReviewAndConfirmFragmentPresenter @Inject constructor(
        private val activityView: CheckoutActivityView,
        private val prefs: PrefsManager,
        private val apiManager: ApiManager,
        private val realmManager: RealmManager
) : IReviewAndConfirmFragmentPresenter, CartItemsAdapter.CountSelectCallBack {

    /**
     * Backing list owned by checkOutProductAdapter; refreshItemsList refills it in place so the
     * adapter never has to be recreated.
     */
    private val checkoutProducts = ArrayList<CartItem>()

    private val checkOutProductAdapter = CheckoutProductAdapter(checkoutProducts)

    private var view: ReviewAndConfirmFragment? = null
    /**
     * Set from the express-checkout result and later passed to submitPayPal, so submitPayPal must
     * run after payPalFlow.
     */
    private var orderId: Int? = 0
    /**
     * One bundle is reused for every analytics event, so each event overwrites the same keys.
     */
    private val bundle = Bundle()
    /**
     * Latest checkout response, null until a load succeeds; order placement, validation and
     * shipping options all read it.
     */
    private var response: CheckOutFirstStepResponse? = null
    private var payPalToken: String? = null
    /**
     * These casts run at construction and throw ClassCastException unless activityView is a
     * BaseActivity implementing IProgressBar.
     */
    private var progressBar = activityView as BaseActivity as IProgressBar
    private var activity = activityView as BaseActivity
    private val context = activityView as Context

    private var checkoutCallBack: OnRequestListener<CheckoutResponse> = object : OnRequestListener<CheckoutResponse> {
        override fun onCallBack(result: CheckoutResponse?) {
            progressBar.endProgress()
            // A null result only stops the progress bar and leaves the user on this screen.
            result ?: return
            // checkNotNull throws IllegalStateException if no checkout response has been loaded
            // yet.
            bundle.putFloat("price", checkNotNull(response).cart!!.total)
            result.user?.let { user ->
                realmManager.save(user)
                // Stores only whether the user has a billing agreement id, as a boolean, not the
                // id itself.
                prefs.setPayPalBillingAgreementId(user.paypalBillingAgreementId != null).close()
            }
            bundle.putInt("checkout_option", result.order.id)
            App().firebaseAnalytics!!.logEvent("checkout_progress", bundle)
            prefs.open().saveCheckoutCard("").setCartCount(0).close()
            // NEW_TASK plus CLEAR_TASK replaces the whole task stack with MainActivity, which
            // receives the order result as JSON.
            context.startActivity(Intent(context, MainActivity::class.java)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    .putExtra("checkout_result", Gson().toJson(result)))
            activity.finish()
        }

    }

    override fun getCheckoutProductAdapter(): CheckoutProductAdapter {
        return checkOutProductAdapter
    }

    override fun bindFragment(fragment: ReviewAndConfirmFragment) {
        this.view = fragment
    }

    override fun getCheckOutResponse() {
        progressBar.beginProgress()
        apiManager.getCheckout(activity, object : OnRequestListener<CheckOutFirstStepResponse?> {
            override fun onCallBack(result: CheckOutFirstStepResponse?) {
                progressBar.endProgress()
                // Ignoring a null result keeps the previous response and leaves the view
                // unchanged.
                result ?: return
                this@ReviewAndConfirmFragmentPresenter.response = result
                activityView.checkOutData = result
                // Runs before the fragment updates; checkNotNull inside throws if the cart or its
                // items are null.
                refreshItemsList()
                view?.let { fragment ->
                    response?.let {
                        fragment.setCartData(it.cart)
                        fragment.totalBlockUpdating(it)
                        fragment.addressUpdating(it)
                    }
                }
                setShippingOption()
            }
        })
    }

    private fun setShippingOption() {
        // Without shipping options (no address yet) nothing is shown. Every checked option is
        // pushed to the view, so with several checked the last one wins.
        response?.shippingOptions?.values?.forEach {
            if (it.checked) {
                view?.updateShippingOption(it)
            }
        }
    }

    private fun refreshItemsList() {
        checkoutProducts.clear()
        // Throws IllegalStateException when the response, its cart or its items are null.
        checkoutProducts.addAll(checkNotNull(response?.cart?.items))
        checkOutProductAdapter.notifyDataSetChanged()
    }

    /**
     * Completion of updateCart: it ends that request's progress, then starts a second one to
     * reload the checkout. Unlike the first load, it refreshes only totals and items, not the
     * address or shipping option.
     */
    private fun cartResponse(cart: Cart?) {
        progressBar.endProgress()
        cart ?: return
        progressBar.beginProgress()
        apiManager.getCheckout(context, object : OnRequestListener<CheckOutFirstStepResponse?> {
            override fun onCallBack(result: CheckOutFirstStepResponse?) {
                progressBar.endProgress()
                result ?: return
                response = result
                activityView.checkOutData = result
                view?.totalBlockUpdating(result)
                refreshItemsList()
            }
        })
    }

    override fun select(item: CartItem, count: Int, price: Float) {
        // While a request holds the progress lock, quantity taps are dropped rather than queued.
        if (progressBar.isLock()) return
        progressBar.beginProgress()
        apiManager.updateCart(context, item.id, count, ::cartResponse)
    }

    /**
     * Returns null when no response is loaded, an empty string when a shipping address exists, and
     * otherwise the localized error text.
     */
    override fun validateEmptyData(paymentMethod: String): String? = response?.let {
        if (it.shippingAddress != null) {
            ""
        } else {
            context.getString(R.string.not_empty_shipping)
        }
    }

    override fun placeOrder() {
        if (progressBar.isLock()) return
        // The free-order check comes first, so a free order never takes the PayPal path even when
        // paymentId is PayPal.
        if (response?.isFreeOrder == 1) {
            progressBar.beginProgress()
            apiManager.submitFree(context, App.getApp(context).trustDefenderSessionId, checkoutCallBack)
        } else if (response?.paymentId == PaymentType.PAY_PAL.value) {
            payPalFlow()
        } else {
            progressBar.beginProgress()
            apiManager.submitCreditCard(context, App.getApp(context).trustDefenderSessionId, checkoutCallBack)
        }
    }

    /**
     * Express checkout first creates the order and token. A linked account with a stored agreement
     * then submits through the billing agreement; otherwise PayPalActivity opens for a result.
     */
    private fun payPalFlow() {
        progressBar.beginProgress()
        apiManager.expressCheckout(context, object : OnRequestListener<ExpressCheckoutResponse> {
            override fun onCallBack(result: ExpressCheckoutResponse?) {
                result ?: run {
                    progressBar.endProgress()
                    return
                }
                orderId = result.orderId

                bundle.putFloat("price", checkNotNull(response).cart!!.total)
                // orderId!! throws if the express-checkout result carries no order id.
                bundle.putInt("checkout_option", orderId!!)
                App().firebaseAnalytics?.logEvent("checkout_progress", bundle)

                payPalToken = result.TOKEN
                // prefs.open() must run before the flags are read; both flags must be true to skip
                // the PayPal screen.
                if (prefs.open().isPayPalLinked && prefs.isPayPalBillingAgreementNotNull) {
                    val sessionId = App.getApp(context).trustDefenderSessionId
                    apiManager.submitPayPalBillingAgreement(context, sessionId, 0, null, null, checkoutCallBack)
                } else {
                    view?.startActivityForResult(Intent(context, PayPalActivity::class.java)
                            .putExtra("link", result.paypalLink), Constants.PAY_PAL_CHECKOUT)
                }
            }
        })
    }

    /**
     * Returns a copy, so callers cannot change the response's map; it is empty when no response or
     * no options exist.
     */
    override fun getShippingOptions(): ArrayList<ShippingOptionModel> = ArrayList(response?.shippingOptions?.values
            ?: listOf())


    override fun submitPayPal(payerId: String) {
        val sessionId = App.getApp(context).trustDefenderSessionId
        // Linked accounts pass the token and order id to the billing-agreement call, and payerId
        // goes unused there.
        if (prefs.open().isPayPalLinked) {
            apiManager.submitPayPalBillingAgreement(context, sessionId, 1, payPalToken, orderId, checkoutCallBack)
        } else {
            apiManager.submitPayPal(context, sessionId, payPalToken, payerId, orderId, checkoutCallBack)
        }
    }

    override fun getCheckOutFirstStepResponse(): CheckOutFirstStepResponse? {
        return response
    }

    override fun submitGooglePay(data: String) {
        progressBar.beginProgress()
        apiManager.submitGooglePay(context, data, checkoutCallBack)
    }
}
