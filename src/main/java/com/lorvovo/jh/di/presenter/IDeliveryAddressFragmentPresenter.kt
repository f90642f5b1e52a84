/*
 * Sets out the checkout delivery address step. bind receives the IDeliveryAddressFragmentView that
 * results are reported back to. Billing and shipping addresses can each be sent in standard or
 * international layout, and the international forms take extra street, city and state or province
 * fields. All four send methods return a Boolean to the caller.
 */
package com.lorvovo.jh.di.presenter

import android.widget.CheckBox

import com.google.android.material.textfield.TextInputLayout

interface IDeliveryAddressFragmentPresenter {
    fun bind(view: IDeliveryAddressFragmentView)
    /**
     * Flags say whether shipping matches billing, whether only billing is sent and whether this
     * becomes the default address. The standard layout pairs a country Int with a code Int.
     */
    fun sendStandardBillingAddress(issameAddress: Boolean, isOnlyBilling: Boolean, isDefAddr: Boolean, textInputLayoutBillingFirstName: TextInputLayout, textInputLayoutBillingLastName: TextInputLayout,
                                   textInputLayoutBillingCompany: TextInputLayout, textInputLayoutBillingStreet: TextInputLayout, textInputLayoutBillingStreet2: TextInputLayout,
                                   textInputLayoutBillingZip: TextInputLayout, country: Int, textInputLayoutBillingCountry: TextInputLayout, code: Int, textInputLayoutBillingPhone: TextInputLayout, textInputLayoutEmail: TextInputLayout, haveAnInternBilling: CheckBox): Boolean

    /**
     * Shipping takes an isInternationalShipping flag and a checkedCountryShipping Int instead of a
     * single country.
     */
    fun sendStandardShippingAddress(isInternationalShipping:Boolean, textInputLayoutBillFirstName: TextInputLayout, textInputLayoutBillLastName: TextInputLayout, textInputLayoutBillingCompany: TextInputLayout, textInputLayoutBillingStreet: TextInputLayout, textInputLayoutBillingStreet2: TextInputLayout,
                                    textInputLayoutBillingZip: TextInputLayout, code: Int, textInputLayoutBillingCountry: TextInputLayout, checkedCountryShipping: Int): Boolean

    /**
     * Adds a third street line, city, state or province and a separate state field. Unlike the
     * standard billing form, it takes no code and no checkbox.
     */
    fun sendInternationalBillingAddress(issameAddress: Boolean, isOnlyBilling: Boolean, isDefAddr: Boolean, textInputLayoutBillingFirstName: TextInputLayout, textInputLayoutBillingLastName: TextInputLayout,
                                   textInputLayoutBillingCompany: TextInputLayout, textInputLayoutBillingStreet: TextInputLayout, textInputLayoutBillingStreet2: TextInputLayout,
                                   textInputLayoutBillingStreet3: TextInputLayout, textInputLayoutBillingCity: TextInputLayout, textInputLayoutBillingStateProvince: TextInputLayout,
                                   textInputLayoutBillingZip: TextInputLayout, country: Int, textInputLayoutBillingPhone: TextInputLayout, textInputLayoutBillingState: TextInputLayout, textInputLayoutEmail: TextInputLayout): Boolean

    fun sendInternationalShippingAddress(isInternationalShipping: Boolean, textInputLayoutBillFirstName: TextInputLayout, textInputLayoutBillLastName: TextInputLayout,
                                         textInputLayoutBillingCompany: TextInputLayout, textInputLayoutBillingStreet: TextInputLayout, textInputLayoutBillingStreet2: TextInputLayout,
                                         textInputLayoutBillingStreet3: TextInputLayout, textInputLayoutBillingCity: TextInputLayout, textInputLayoutBillingStateProvince: TextInputLayout,
                                         textInputLayoutBillingZip: TextInputLayout, checkedCountryShipping: Int): Boolean

    fun sendDeliveryAddress()
    fun getEmail()
    /**
     * Takes the zip together with the same code Int the standard layouts use. The district result
     * comes back through the view's districtInfoCallback.
     */
    fun findDistrict(zip: String,code: Int)

}
