/*
 * Declares loading orders with a stub text and image view supplied, and exposing the OrderAdapter.
 */
package com.lorvovo.jh.di.presenter

import android.widget.ImageView
import android.widget.TextView

import com.lorvovo.jh.adapters.OrderAdapter

interface IMyOrdersFragmentPresenter {
    fun getOrders(textViewStub: TextView, imageStub: ImageView)
    fun getAdapter(): OrderAdapter
}
