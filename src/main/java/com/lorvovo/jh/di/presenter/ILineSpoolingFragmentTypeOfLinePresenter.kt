/*
 * Declares binding an expandable list and recording the product name with an optional image.
 */
package com.lorvovo.jh.di.presenter

import com.lorvovo.jh.widget.HeightMeasuredExpandListView

interface ILineSpoolingFragmentTypeOfLinePresenter {
    fun bind(expandableListView: HeightMeasuredExpandListView)
    fun setProdName(prodName: String, prodImg: String?)
}
