/*
 * Sets out the cart screen presenter: adding a variant that may be null, checking login, filling
 * the cart and discount lists, estimates, billing and shipping addresses, and store pickup.
 */
package com.lorvovo.jh.di.presenter

import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.lorvovo.jh.model.Variant

interface ICartActivityPresenter {
    fun toCartRequest(variant: Variant?)
    fun isLogged(): Boolean
    /**
     * Receives the empty stub and the whole-cart layout together, so the implementation can show
     * one or the other.
     */
    fun getCard(cartItemsList: RecyclerView, discountsRecyclerView: RecyclerView, emptyStub: ConstraintLayout, wholeCart: ConstraintLayout, line4: View, line5: View, discountedItemsListTitle: TextView)
    fun getEstimate(s: String)
    /**
     * The callback is told whether an add-address screen needs to be opened.
     */
    fun getShippingAddresses(callback: (isNeedOpenAddAddress: Boolean) -> Unit)
    fun getBillingAddresses()
    fun setStorePickUpDate(text: String)
    fun sendStorePickUp(callback: (isNeedOpenAddAddress: Boolean) -> Unit)
    fun moveToLineSpoolingForCreate()

}
