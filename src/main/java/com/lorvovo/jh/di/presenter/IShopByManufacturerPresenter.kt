package com.lorvovo.jh.di.presenter

import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView

/**
 * Presenter contract for the manufacturer list.
 */
interface IShopByManufacturerPresenter {
    fun bind()
    fun initViews(rvManufacturer: RecyclerView, scrollView: NestedScrollView)
}
