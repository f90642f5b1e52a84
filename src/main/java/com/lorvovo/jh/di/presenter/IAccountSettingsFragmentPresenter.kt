/*
 * Sets out the account settings presenter: binding to the fragment with a url that may be null,
 * adapters for shipping addresses and credit cards, reloading those lists, and saving name, email,
 * password, notification and marketing push choices. Each edit method receives the TextInputLayout
 * or CheckBox views it reads from, as pairs such as first and last name or current and new
 * password.
 */
package com.lorvovo.jh.di.presenter

import android.widget.CheckBox

import androidx.core.widget.NestedScrollView

import com.lorvovo.jh.adapters.AccountAddressAdapter
import com.lorvovo.jh.adapters.CreditCardsAdapter
import com.lorvovo.jh.fragment.AccountSettingsFragment
import com.google.android.material.textfield.TextInputLayout

interface IAccountSettingsFragmentPresenter {
    fun onResume()
    fun bindFragment(fragment: AccountSettingsFragment, url: String?)
    fun getAddressAdapter(scrollView: NestedScrollView): AccountAddressAdapter
    fun getShippingAddresses(isReload: Boolean)
    fun getCreditCardsAdapter(): CreditCardsAdapter
    fun getCreditCards()
    fun editName(textInputLayoutFirstName: TextInputLayout, textInputLayoutLastName: TextInputLayout)
    fun editEmail(textInputLayoutEmail: TextInputLayout, textInputLayoutEmail1: TextInputLayout)
    fun editPassword(textInputLayoutCurrentPassword: TextInputLayout, textInputLayoutNewPassword: TextInputLayout)
    fun editNotifications(checkboxNotificationsReplies: CheckBox, checkboxNotificationsBlog: CheckBox)
    fun setNames(first: TextInputLayout?, last: TextInputLayout?)
    fun setMarketingPushes(isSet: Boolean)
}
