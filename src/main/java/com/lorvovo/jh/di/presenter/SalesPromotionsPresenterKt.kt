/*
 * Declares the log tag used by SalesPromotionsPresenter for debug output.
 */
@file:JvmName("SalesPromotionsPresenterKt")

package com.lorvovo.jh.di.presenter

const val TAG = "SalesPromoPresenter"
