/*
 * Shows the checkout review screen: product list, shipping, billing, payment, promo and gift-card
 * rows, order totals and the buttons that place the order. The injected presenter supplies the
 * list adapter and the cached CheckOutFirstStepResponse, and the public update methods here write
 * that data into the views. Each summary row opens another fragment through
 * BaseActivity.changeFragment. Both order buttons run onClick, which validates and then either
 * starts Google Pay through PaymentsUtil.squarePayment or calls presenter.placeOrder. PayPal,
 * Square gift-card and EventBus results come back through onActivityResult,
 * checkSquareGiftCartResponse and onMessageEvent, and most of these ask the presenter to reload
 * the checkout.
 */
package com.lorvovo.jh.fragment

import com.lorvovo.jh.utils.Constants
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.lorvovo.jh.R
import com.lorvovo.jh.activity.BaseActivity
import com.lorvovo.jh.api.ApiManager
import com.lorvovo.jh.di.component.CheckoutActivityComponent
import com.lorvovo.jh.di.presenter.IReviewAndConfirmFragmentPresenter
import com.lorvovo.jh.model.Cart
import com.lorvovo.jh.model.CheckOutFirstStepResponse
import com.lorvovo.jh.model.PaymentType
import com.lorvovo.jh.model.ShippingOptionModel
import com.lorvovo.jh.utils.DialogUtil
import com.lorvovo.jh.utils.Event
import com.lorvovo.jh.utils.IProgressBar
import com.lorvovo.jh.utils.PaymentsUtil
import com.lorvovo.jh.utils.Utils
import com.google.android.gms.wallet.PaymentsClient
import com.google.gson.Gson

import javax.inject.Inject

import kotlin.math.abs

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

import sqip.CardDetails
import sqip.CardEntry
import sqip.CardEntryActivityResult

class ReviewAndConfirmFragment : BaseFragment(), View.OnClickListener {

    /**
     * Set in onViewCreated and passed to squarePayment in onClick; stays null on a copy whose view
     * was never bound.
     */
    private var paymentsClient: PaymentsClient? = null
    /**
     * The hosting activity, used both as a progress indicator and as a lock that makes
     * startSendGiftCard return early while a request runs.
     */
    private var progressBar: IProgressBar? = null

    /**
     * Only injected on a fresh creation; onViewCreated checks it, but the other methods read it
     * directly and would throw UninitializedPropertyAccessException if reached on a restored copy.
     */
    @Inject
    lateinit var presenter: IReviewAndConfirmFragmentPresenter

    @Inject
    lateinit var apiManager: ApiManager

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.review_and_confirm_2, container, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registration and injection run only on a fresh creation, when no saved state exists: a
        // restored copy is created before the activity builds its component. onDestroy always
        // unregisters, so registration here and unregistration there must stay paired.
        if (savedInstanceState == null) {
            EventBus.getDefault().register(this)
            getComponent(CheckoutActivityComponent::class.java)
                .inject(this)
        }

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // A restored copy stays without a presenter and unbound; the activity adds a fresh one.
        if (!::presenter.isInitialized) return
        // The host activity must implement IProgressBar, or this cast throws ClassCastException.
        progressBar = activity as IProgressBar
        val rvItems = requireView().findViewById<RecyclerView>(R.id.itemsList)
        rvItems.adapter = presenter.getCheckoutProductAdapter()
        // The fragment is bound before the listeners are set and before the checkout response is
        // requested, so the presenter has a fragment to update when data arrives.
        presenter.bindFragment(this)
        setListeners()
        presenter.getCheckOutResponse()
        // This client is kept for onClick; the local one below is only used to decide whether the
        // Google Pay button may be shown.
        paymentsClient = PaymentsUtil.createPaymentsClient(requireActivity())
        val googlePayButton = requireView().findViewById<View>(R.id.btnGooglePay)

        activity?.let {
            val paymentsClient = PaymentsUtil.createPaymentsClient(it)
            PaymentsUtil.possiblyShowGooglePayButton(
                paymentsClient,
                googlePayButton
            )
        }
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    /**
     * placeOrder and btnGooglePay share onClick, so both go through the same validation before any
     * payment starts.
     */
    private fun setListeners() {
        requireView().findViewById<Button>(R.id.placeOrder)
            .setOnClickListener(this)

        requireView().findViewById<View>(R.id.btnGooglePay)
            .setOnClickListener(this)

        requireView().findViewById<LinearLayout>(R.id.shippingDetailsContainer)
            .setOnClickListener {
                val response = presenter.getCheckOutFirstStepResponse()

                // With no response or no shipping options loaded yet, a dialog asks for a shipping
                // address instead of opening the options list.
                if (response?.shippingOptions == null) {
                    activity?.let {
                        DialogUtil(
                            it,
                            0, R.string.select_shipping_address
                        ).show()
                    }
                } else {
                    (activity as BaseActivity).changeFragment(
                        ShippingOptionsFragment.newInstance(presenter.getShippingOptions()),
                        "ShippingOptionsFragment",
                        false
                    )
                }

            }

        requireView().findViewById<LinearLayout>(R.id.giftCardContainer)
            .setOnClickListener {
                // The Square gift-card entry result is handled by checkSquareGiftCartResponse.
                activity?.let { it1 -> CardEntry.startGiftCardEntryActivity(it1) }
            }

        requireView().findViewById<LinearLayout>(R.id.promoCodeContainer)
            .setOnClickListener {
                (activity as BaseActivity).changeFragment(
                    CodesFragment.newInstance(
                        Gson().toJson(
                            presenter.getCheckOutFirstStepResponse()?.cart
                        ),
                        "promo_page"
                    ),
                    "CodesFragment",
                    false
                )
            }

        requireView().findViewById<LinearLayout>(R.id.shippingAddressContainer)
            .setOnClickListener {
                (activity as BaseActivity).changeFragment(
                    ShippingAddressFragment.newInstance(presenter.getCheckOutFirstStepResponse()?.isPickUpStore == true,
                        presenter.getCheckOutFirstStepResponse()?.pickUpStoreDate,
                        presenter.getCheckOutFirstStepResponse()?.shippingAddress?.id),
                    "ShippingAddressFragment",
                    false
                )

            }

        requireView().findViewById<LinearLayout>(R.id.billingAddressContainer)
            .setOnClickListener {
                (activity as BaseActivity).changeFragment(
                    BillingAddressFragment(),
                    "BillingAddressFragment",
                    false
                )
            }

        requireView().findViewById<LinearLayout>(R.id.paymentMethodContainer)
            .setOnClickListener {
                val itemResponse = presenter.getCheckOutFirstStepResponse()
                val shippingAddress = itemResponse?.shippingAddress

                // True only when the country id is known and is not 226: null gives false, 226
                // gives false, any other id gives true. The value is passed on as isPayPalEnabled.
                val isShowBillingAddress = shippingAddress?.countryId != 226
                        && shippingAddress?.countryId != null

                val isPayPal = itemResponse?.paymentId == PaymentType.PAY_PAL.value

                (activity as BaseActivity).changeFragment(
                    PaymentListFragment.newInstance(
                        isPaypal = isPayPal,
                        selectedPosition = itemResponse?.creditCard?.id,
                        isPayPalEnabled = isShowBillingAddress,
                        isGooglePay = itemResponse?.paymentId == PaymentType.GOOGLE_PAY.value
                    ),
                    "PaymentListFragment",
                    false
                )
            }

    }

    /**
     * Requires a non-null cart; the !! throws NullPointerException otherwise. The gift-card text
     * is cleared first, then each gift_card condition adds a newline and its code, so the text
     * starts with a newline. Each coupon replaces the promo text, so the last coupon in the list
     * is the one shown.
     */
    fun setCartData(cartResponse: Cart?) {
        requireView().findViewById<TextView>(R.id.giftCard).text = null
        cartResponse!!.conditions.forEach {
            when (it.type) {
                "gift_card" -> {
                    requireView().findViewById<TextView>(R.id.giftCard).append("\n")
                    requireView().findViewById<TextView>(R.id.giftCard)
                        .append(it.attributes.code)
                }
                "coupon" -> {
                    val productsName = StringBuilder()
                    // Names are joined with a comma and no space, with none after the last:
                    // products A, B, C give "A,B,C".
                    it.attributes.productList.forEachIndexed { index, cartItem ->
                        productsName.append(cartItem.name)
                        if (index != it.attributes.productList.indices.last)
                            productsName.append(",")
                    }

                    // typeId 2 shows the value as currency; any other type shows a percentage of
                    // the subtotal, for example value 5 and subTotal 50 give 5 * 100 / 50 = 10.
                    val discount: String =
                    if (it.attributes.typeId == 2)
                        Utils.getCurrency(it.value)
                    else
                        getString(
                            R.string.percent_discount,
                            (abs(it.value * 100) / cartResponse.subTotal)
                        )

                    requireView().findViewById<TextView>(R.id.promoCode).text = getString(
                        R.string.discount,
                        discount,
                        productsName.toString()
                    )
                }
            }
        }
    }

    /**
     * Every amount is forced with !!, so a missing cart or any missing amount throws
     * NullPointerException before the later views are updated.
     */
    fun totalBlockUpdating(checkOutFirstStepResponse: CheckOutFirstStepResponse) {
        requireView().findViewById<TextView>(R.id.items).text = getString(
            R.string.items,
            checkOutFirstStepResponse.cart?.totalItems.toString()
        )
        requireView().findViewById<TextView>(R.id.subTotal).text =
            Utils.getCurrency(checkOutFirstStepResponse.cart?.subTotal!!)
        requireView().findViewById<TextView>(R.id.textViewTrackingStatus1).text =
            Utils.getCurrency(checkOutFirstStepResponse.cart?.shipping!!)
        requireView().findViewById<TextView>(R.id.discountByCoupon).text =
            Utils.getCurrency(checkOutFirstStepResponse.cart?.discountByCoupon!!)
        requireView().findViewById<TextView>(R.id.totalBeforeTax).text =
            Utils.getCurrency(checkOutFirstStepResponse.cart?.totalBeforeTax!!)

        requireView().findViewById<TextView>(R.id.estimatedTaxToBeCollected).text =
            Utils.getCurrency(checkOutFirstStepResponse.cart?.tax!!)
        val discountByGiftCards = checkOutFirstStepResponse.cart?.discountByGiftCards
        val totalBeforeGiftCards = checkOutFirstStepResponse.cart?.totalBeforeGiftCards

        requireView().findViewById<TextView>(R.id.discountByGiftCards).text =
            Utils.getCurrency(discountByGiftCards!!)
        requireView().findViewById<TextView>(R.id.discountByCredit).text =
            Utils.getCurrency(checkOutFirstStepResponse.cart?.discountByCredit!!)
        requireView().findViewById<TextView>(R.id.orderTotal).text =
            Utils.getCurrency(checkOutFirstStepResponse.cart?.total!!)

        // Checked in order: Google Pay, then PayPal, then a credit card only when one is present.
        // Anything else shows "-", and this label is what onClick passes to validateEmptyData.
        requireView().findViewById<TextView>(R.id.paymentMethod).text = when {
            checkOutFirstStepResponse.paymentId == PaymentType.GOOGLE_PAY.value ->
                getString(R.string.google_pay)
            checkOutFirstStepResponse.paymentId == PaymentType.PAY_PAL.value ->
                getString(R.string.paypal)
            checkOutFirstStepResponse.creditCard != null
                    && checkOutFirstStepResponse.paymentId == PaymentType.CREDIT_CARD.value ->
                "Credit card ${checkOutFirstStepResponse.creditCard?.cardNumber}"
            else -> "-"
        }
        // These three visibilities share one condition and must stay in step. Google Pay with a
        // cart that is not free hides Place order and its info and shows the Google Pay button;
        // otherwise the reverse. A missing cart makes isFreeTotal() null, which is not false, so
        // Place order is shown.
        requireView().findViewById<Button>(R.id.placeOrder).visibility =
            if (checkOutFirstStepResponse.paymentId == PaymentType.GOOGLE_PAY.value
                && checkOutFirstStepResponse.cart?.isFreeTotal() == false
            )
                View.GONE
            else
                View.VISIBLE

        requireView().findViewById<TextView>(R.id.tvPlaceOrderInfo).visibility =
            if (checkOutFirstStepResponse.paymentId == PaymentType.GOOGLE_PAY.value
                && checkOutFirstStepResponse.cart?.isFreeTotal() == false
            )
                View.GONE
            else
                View.VISIBLE

        requireView().findViewById<View>(R.id.btnGooglePay).visibility =
            if (checkOutFirstStepResponse.paymentId == PaymentType.GOOGLE_PAY.value
                && checkOutFirstStepResponse.cart?.isFreeTotal() == false
            )
                View.VISIBLE
            else
                View.GONE
    }

    /**
     * Store pickup wins over any saved address; without pickup and without an address the row
     * shows "-".
     */
    fun addressUpdating(response: CheckOutFirstStepResponse) {
        when {
            response.isPickUpStore -> {
                val inStorePickup = getString(R.string.in_store_pickup)
                hideAddress(inStorePickup)
            }
            response.shippingAddress == null -> hideAddress("-")
            else -> showAddress(response)
        }
    }

    private fun showAddress(response: CheckOutFirstStepResponse) {
        requireView().findViewById<TextView>(R.id.address1).visibility = TextView.VISIBLE
        requireView().findViewById<TextView>(R.id.address2).visibility = TextView.VISIBLE
        requireView().findViewById<TextView>(R.id.phone).visibility = TextView.VISIBLE

        // The address must be present, and so must company, or the !! throws; an empty company
        // drops the ", company" part.
        val address = response.shippingAddress!!

        if (address.company!!.isNotEmpty())
            requireView().findViewById<TextView>(R.id.nameShipping).text = String.format(
                "%s %s, %s",
                address.firstName,
                address.lastName,
                address.company
            )
        else
            requireView().findViewById<TextView>(R.id.nameShipping).text = String.format(
                "%s %s",
                address.firstName,
                address.lastName
            )

        // For country id 226 the line shows state name, state code and zip, for example "name,
        // code zip"; other countries show "city, zip".
        if (response.shippingAddress?.countryId == 226)
            requireView().findViewById<TextView>(R.id.address1).text = String.format(
                "%s, %s %s",
                address.state.name,
                address.state.code,
                address.zipCode
            )
        else
            requireView().findViewById<TextView>(R.id.address1).text = String.format(
                "%s, %s",
                address.city,
                address.zipCode
            )

        requireView().findViewById<TextView>(R.id.address2).text =
            address.country.name
        requireView().findViewById<TextView>(R.id.phone).text =
            context?.getString(R.string.phone_field, address.phoneNumber)

    }

    /**
     * Hides the three address lines and puts the placeholder text in the name row instead.
     */
    private fun hideAddress(insteadOfAddress: String) {
        requireView().findViewById<TextView>(R.id.address1).visibility = TextView.GONE
        requireView().findViewById<TextView>(R.id.address2).visibility = TextView.GONE
        requireView().findViewById<TextView>(R.id.phone).visibility = TextView.GONE
        requireView().findViewById<TextView>(R.id.nameShipping).text = insteadOfAddress
    }

    /**
     * A null result from validateEmptyData does nothing, an empty one proceeds with the order, and
     * any other text is shown in a dialog that closes on agree.
     */
    override fun onClick(view: View) {
        val errorMessage = presenter.validateEmptyData(
            requireView().findViewById<TextView>(R.id.paymentMethod).text.toString()
        )

        if (errorMessage != null)
            if (errorMessage.isEmpty()) {
                // Google Pay with a total other than 0 goes through squarePayment with that total;
                // Google Pay with a zero total places the order directly, like every other payment
                // type. The cart must be present here or the !! throws.
                if (presenter.getCheckOutFirstStepResponse()?.paymentId == PaymentType.GOOGLE_PAY.value
                    && presenter.getCheckOutFirstStepResponse()?.cart!!.total != 0f
                )
                    PaymentsUtil.squarePayment(
                        paymentsClient,
                        requireActivity(),
                        presenter.getCheckOutFirstStepResponse()?.cart!!.total
                    )
                else
                    presenter.placeOrder()
            } else {
                val context = view.context
                val util = DialogUtil(context).apply {
                    setMessage(errorMessage)
                }

                util.show(object : DialogUtil.DialogPositiveCallback {
                    override fun onAgree() {
                        util.dismiss()
                    }
                })
            }
    }

    fun updateShippingOption(option: ShippingOptionModel) {
        requireView().findViewById<TextView>(R.id.shippingDetails).text = String.format(
            "%s: %s",
            option.deliveryTitle,
            Utils.getCurrency(option.shippingPrice)
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only a successful PayPal result with data that holds payer_id is submitted; cancelled or
        // incomplete results are ignored.
        if (requestCode == Constants.PAY_PAL_CHECKOUT && resultCode == Activity.RESULT_OK && data != null) {
            if (data.hasExtra("payer_id")) {
                val payerId = data.getStringExtra("payer_id")!!
                presenter.submitPayPal(payerId)
            }
        }
    }

    fun checkSquareGiftCartResponse(data: Intent?) {
        CardEntry.handleActivityResult(
            data,
            object : sqip.Callback<CardEntryActivityResult> {
                override fun onResult(result: CardEntryActivityResult) {
                    // Only successful card entry proceeds; a cancelled or failed entry is dropped.
                    if (result.isSuccess) {
                        val cardResult = result.successValue
                        startSendGiftCard(cardResult)
                    }
                }
            }
        )
    }

    fun startSendGiftCard(cardResult: CardDetails) {
        // Returns while another request holds the progress lock; progressBar must already be set,
        // or the !! throws.
        if (progressBar?.isLock()!!) return
        val cardNonce = cardResult.nonce
        Log.d(
            "CodesFragment",
            "startSendGiftCard - card - ${cardResult.card}"
        )
        // Started here and ended in cartResponse, which runs whether or not the server returned a
        // cart.
        progressBar?.beginProgress()
        activity?.let {
            apiManager.sendNonceGiftCard(it, cardNonce, ::cartResponse)
        }
    }

    private fun cartResponse(cartResponse: Cart?) {
        progressBar?.endProgress()
        if (cartResponse != null) {
            // After a gift card is accepted the checkout is reloaded so totals and the gift-card
            // list include it.
            presenter.getCheckOutResponse()

        }
    }

    @Subscribe
    fun onMessageEvent(event: Event) {
        // An event that carries data is treated as a Google Pay result and handed to the
        // presenter.
        event.data?.let { presenter.submitGooglePay(it) }

        // While another step covers this one its view is gone; onViewCreated reloads on return.
        if (event.data == null && view != null){
            presenter.getCheckOutResponse()
        }
    }
}
