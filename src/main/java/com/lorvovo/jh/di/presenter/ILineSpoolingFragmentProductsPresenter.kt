/*
 * Declares the products step: bind a LineSpooling, set up its view, record the product name and
 * optional image, and uncheck values.
 */
package com.lorvovo.jh.di.presenter

import android.view.View

import com.lorvovo.jh.model.LineSpooling

interface ILineSpoolingFragmentProductsPresenter {
    fun bind(model: LineSpooling)
    fun initView(view: View)
    fun setProdName(prodName: String, prodImg: String?)
    fun unCheckValue()
}
