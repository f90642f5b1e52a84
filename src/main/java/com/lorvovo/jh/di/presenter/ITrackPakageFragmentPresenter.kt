/*
 * Declares binding an order id to a nullable ITrackPackageView.
 */
package com.lorvovo.jh.di.presenter

import com.lorvovo.jh.di.view.ITrackPackageView

interface ITrackPakageFragmentPresenter {
    fun bind(orderId: Int, view: ITrackPackageView?)
}
