/*
 * Sets out the credit card screen: an address adapter, binding a card that may be null, loading
 * billing addresses, and submitting a sqip Card with its nonce and address choices.
 */
package com.lorvovo.jh.di.presenter

import com.lorvovo.jh.adapters.AddressAdapter
import com.lorvovo.jh.model.CreditCard

import sqip.Card

interface ICreditCardActivityPresenter {
    fun getAddressAdapter(): AddressAdapter
    fun bind(creditCard: CreditCard?)
    fun getBillingAddresses()
    fun sendStandardAddress(card: Card?, nonce: String, isDefaultCheckBox: Boolean, isOtherAddress: Boolean)

}
