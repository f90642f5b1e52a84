/*
 * Sets out the address entry presenter: binding, sending an address in international or standard
 * layout, and looking up a district by zip. Both send methods take the fields as TextInputLayouts,
 * along with a default-address flag, a country Int and a type string.
 */
package com.lorvovo.jh.di.presenter

import com.google.android.material.textfield.TextInputLayout

interface IAddressActivityPresenter {
    fun bind()
    fun sendInternationalAddress(
        isDefAddr: Boolean,
        textInputLayoutBillFirstName2: TextInputLayout,
        textInputLayoutBillLastName2: TextInputLayout,
        textInputLayoutBillingStreet2: TextInputLayout,
        textInputLayoutBillingApartment: TextInputLayout,
        textInputLayoutCountry: TextInputLayout,
        textInputLayoutBillingZip2: TextInputLayout,
        country: Int,
        textInputLayoutBillingPhone2: TextInputLayout,
        textInputLayoutBillingState: TextInputLayout,
        type: String)
    /**
     * Unlike the international layout, the standard one also carries a code Int, the same kind of
     * value findDistrict takes alongside a zip.
     */
    fun sendStandardAddress(
        isDefAddr: Boolean,
        textInputLayoutBillFirstName1: TextInputLayout,
        textInputLayoutBillLastName: TextInputLayout,
        textInputLayoutBillingStreet: TextInputLayout,
        textInputLayoutBillingApartment: TextInputLayout,
        textInputLayoutBillingZip: TextInputLayout,
        country: Int,
        textInputLayoutBillingCountry: TextInputLayout,
        code: Int,
        textInputLayoutBillingPhone: TextInputLayout,
        type: String)
    fun findDistrict(zip: String, code: Int)
}
