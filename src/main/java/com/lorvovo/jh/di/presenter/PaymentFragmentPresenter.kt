/*
 * Drives the checkout payment step, keeping the activity's checkout data, the coupon and the
 * gift-card list in step with each server reply. Adding or removing a gift card or coupon sends
 * its result to cartResponse, which fetches the checkout again and rebuilds the coupon and
 * gift-card state from its cart. postReview builds a PaymentCheckout for either the non-card or
 * the card option. On success it stores the reply and moves to ReviewAndConfirmFragment. The add
 * and remove actions are dropped while the progress bar is locked.
 */
package com.lorvovo.jh.di.presenter

import android.content.Context
import android.widget.Spinner

import com.lorvovo.jh.R
import com.lorvovo.jh.activity.BaseActivity
import com.lorvovo.jh.adapters.GiftCardAdapter
import com.lorvovo.jh.api.ApiManager
import com.lorvovo.jh.api.OnRequestListener
import com.lorvovo.jh.di.view.CheckoutActivityView
import com.lorvovo.jh.fragment.PaymentFragment
import com.lorvovo.jh.fragment.ReviewAndConfirmFragment
import com.lorvovo.jh.model.Cart
import com.lorvovo.jh.model.CheckOutFirstStepResponse
import com.lorvovo.jh.model.ConditionsItem
import com.lorvovo.jh.model.CreditCard
import com.lorvovo.jh.model.PaymentCheckout
import com.lorvovo.jh.realm.RealmManager
import com.lorvovo.jh.utils.DialogUtil
import com.lorvovo.jh.utils.IProgressBar
import com.basgeekball.awesomevalidation.AwesomeValidation
import com.basgeekball.awesomevalidation.utility.RegexTemplate
import com.google.android.material.textfield.TextInputLayout

import javax.inject.Inject

class PaymentFragmentPresenter @Inject constructor(
    val activityView: CheckoutActivityView,
    var prefsManager: PrefsManager,
    var apiManager: ApiManager,
    realmManager: RealmManager,
    var mAwesomeValidation: AwesomeValidation
) : IPaymentFragmentPresenter {

    /**
     * The activity view is cast to Context, BaseActivity and IProgressBar, so the injected
     * CheckoutActivityView must be a BaseActivity, or construction throws.
     */
    private val context: Context = activityView as Context
    private var view: PaymentFragment? = null
    private var progressBar: IProgressBar = activityView as BaseActivity
    private var activity: BaseActivity = activityView as BaseActivity
    /**
     * Holds the latest checkout reply, kept equal to activityView.checkOutData. The refetch in
     * cartResponse and a successful postReview replace both together.
     */
    private var reviewAndConfirmFragment: CheckOutFirstStepResponse? = null
    private val giftData: ArrayList<ConditionsItem> = arrayListOf()

    private var coupon: ConditionsItem? = null
    /**
     * The adapter wraps giftData itself, so setCartData refills that list in place and notifies
     * the adapter rather than building a new one.
     */
    override val giftAdapter = GiftCardAdapter(giftData, removeCallBack = this::removeGiftCallBack)

    /**
     * Expects activityView.checkOutData, with a cart, to be set before this call. The non-null
     * assertions here and in setCartData throw otherwise.
     */
    override fun bindFragment(fragment: PaymentFragment) {
        view = fragment
        reviewAndConfirmFragment = activityView.checkOutData
        setCartData(reviewAndConfirmFragment?.cart)
        fragment.updateBillingAddress(reviewAndConfirmFragment!!)
        fragment.setPaymentData(reviewAndConfirmFragment!!)
    }

    override fun addGiftCard(number: String) {
        // A tap while a request is in progress is ignored, so two add or remove requests cannot
        // overlap.
        if (progressBar.isLock()) return
        progressBar.beginProgress()
        apiManager.addGiftCard(context, number, ::cartResponse)
    }

    override fun addCoupon(coupon: String) {
        if (progressBar.isLock()) return
        progressBar.beginProgress()
        apiManager.addCoupon(context, coupon, ::cartResponse)
    }

    private fun removeGiftCallBack(id: String) {
        if (progressBar.isLock()) return
        progressBar.beginProgress()
        apiManager.removeGiftCard(context, id, ::cartResponse)
    }

    /**
     * Types other than "coupon" and "gift_card" are skipped. If several coupons appear, the last
     * one ends up in coupon.
     */
    private fun setCartData(cart: Cart?) {
        giftData.clear()
        cart!!.conditions.forEach { conditionsItem ->
            when (conditionsItem.type) {
                "coupon" -> {
                    coupon = conditionsItem
                    view?.setCouponData(conditionsItem, cart.subTotal)
                }
                "gift_card" -> {
                    giftData.add(conditionsItem)
                    view?.clearGiftCard()
                }
            }
        }
        giftAdapter.notifyDataSetChanged()
    }

    /**
     * Ends progress for the cart request, then, if a cart came back, starts progress again for
     * getCheckout. The returned cart itself is not read: the screen is refreshed from the new
     * checkout. A null cart or a null checkout leaves the stored data as it was.
     */
    private fun cartResponse(cart: Cart?) {
        progressBar.endProgress()
        cart?.let {
            progressBar.beginProgress()
            apiManager.getCheckout(context, object : OnRequestListener<CheckOutFirstStepResponse> {
                override fun onCallBack(result: CheckOutFirstStepResponse?) {
                    progressBar.endProgress()
                    result?.let {
                        reviewAndConfirmFragment = it
                        activityView.checkOutData = it
                        setCartData(it.cart)
                    }
                }
            })
        }
    }

    override fun postReview(
        isCard: Boolean, monthSpinner: Spinner,
        yearSpinner: Spinner, cardNumber: TextInputLayout,
        cvv: TextInputLayout, creditCard: CreditCard?, isPayPalAgreement: Boolean
    ) {
        val checkout = PaymentCheckout()
        // The non-card option sends paymentId 1 with the agreement flag. The card option sends
        // paymentId 2 with the card id and the typed number.
        if (!isCard) {
            checkout.paymentId = 1
            checkout.billingAgreement = isPayPalAgreement
        } else {
            mAwesomeValidation.addValidation(
                activity, cardNumber.id,
                RegexTemplate.NOT_EMPTY,
                R.string.field_is_empty
            )
            mAwesomeValidation.addValidation(
                activity, cvv.id,
                RegexTemplate.NOT_EMPTY,
                R.string.field_is_empty
            )
            // The field checks run before the spinner checks, so an empty card number is reported
            // first.
            if (!mAwesomeValidation.validate()) return

            // The hidden last item (at position count) is the "nothing selected" hint.
            if (monthSpinner.selectedItemPosition == monthSpinner.count
                && reviewAndConfirmFragment?.creditCard == null
            ) {
                // Reached only when no month is picked and the checkout has no card on record.
                // With a saved card, an unpicked month passes.
                DialogUtil(
                    context, R.string.error,
                    R.string.select_month
                ).show(null)
                return
            }
            if (yearSpinner.selectedItemPosition == yearSpinner.count
                && reviewAndConfirmFragment?.creditCard == null
            ) {
                DialogUtil(
                    context, R.string.error,
                    R.string.select_year
                ).show(null)
                return
            }
            checkout.paymentId = 2
            // Taken from the creditCard argument, so it is null when none is passed.
            checkout.cardId = creditCard?.id
            checkout.cardNumber = cardNumber.editText?.text.toString()
        }
        progressBar.beginProgress()
        apiManager.postPaymentCheckout(context, checkout, object : OnRequestListener<CheckOutFirstStepResponse> {
            override fun onCallBack(result: CheckOutFirstStepResponse?) {
                progressBar.endProgress()
                // A null result keeps the user on this screen with the stored data unchanged.
                if (result == null) return
                reviewAndConfirmFragment = result
                activityView.checkOutData = result
                activity.changeFragment(ReviewAndConfirmFragment())
            }
        })
    }

    /**
     * Follows the latest checkout reply, so the answer can change after each refetch or successful
     * postReview.
     */
    override fun isCreditCardUsed(): Boolean {
        return reviewAndConfirmFragment?.creditCard != null
    }

    override fun removeCoupon() {
        // Does nothing until some cart has held a coupon. The removal request is keyed by that
        // coupon's attributes.code.
        coupon?.let {
            if (progressBar.isLock()) return
            progressBar.beginProgress()
            apiManager.removeCoupon(context, it.attributes.code, ::cartResponse)
        }
    }
}
