/*
 * Declares the payment step: bindFragment hands over the PaymentFragment, coupons are added or
 * removed, gift cards are added, and giftAdapter exposes the gift card list. postReview receives
 * the card number and CCV fields, the month and year spinners, an optional saved CreditCard and
 * two flags.
 */
package com.lorvovo.jh.di.presenter

import android.widget.Spinner

import com.lorvovo.jh.adapters.GiftCardAdapter
import com.lorvovo.jh.fragment.PaymentFragment
import com.lorvovo.jh.model.CreditCard
import com.google.android.material.textfield.TextInputLayout

interface IPaymentFragmentPresenter {

    fun bindFragment(fragment: PaymentFragment)
    fun addCoupon(coupon:String)
    fun removeCoupon()
    fun addGiftCard(gift:String)
    val giftAdapter: GiftCardAdapter
    fun postReview(
        isGreenChecked: Boolean, spMonthPref: Spinner, spYearPref: Spinner,
        cardNumber: TextInputLayout, cardCCV: TextInputLayout, creditCard: CreditCard?, isPaypalSecond:Boolean
    )
    fun isCreditCardUsed(): Boolean
}
