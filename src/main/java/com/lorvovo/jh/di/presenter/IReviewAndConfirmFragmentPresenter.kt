/*
 * Declares the review-and-confirm checkout step. It binds the fragment, fetches the checkout
 * response, exposes the product adapter and shipping options, and validates the selected method,
 * returning a nullable String. It then places the order or submits a PayPal payer ID or Google Pay
 * token.
 */
package com.lorvovo.jh.di.presenter

import com.lorvovo.jh.adapters.CheckoutProductAdapter
import com.lorvovo.jh.fragment.ReviewAndConfirmFragment
import com.lorvovo.jh.model.CheckOutFirstStepResponse
import com.lorvovo.jh.model.ShippingOptionModel

interface IReviewAndConfirmFragmentPresenter {
    fun bindFragment(fragment: ReviewAndConfirmFragment)
    fun placeOrder()
    fun getCheckOutResponse()
    fun validateEmptyData(selectedMethod: String): String?
    fun getCheckoutProductAdapter(): CheckoutProductAdapter
    fun getCheckOutFirstStepResponse(): CheckOutFirstStepResponse?
    fun getShippingOptions(): java.util.ArrayList<ShippingOptionModel>
    fun submitPayPal(payerID:String)
    fun submitGooglePay(token: String)
}
