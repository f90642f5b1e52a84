/*
 * Sets out the product comparison screen: spinner adapters for the compared item and the current
 * item, a ViewPager slider over the comparison list, and filling price, name and image views.
 */
package com.lorvovo.jh.di.presenter

import android.widget.ImageView
import android.widget.SpinnerAdapter
import android.widget.TextView

import androidx.viewpager.widget.ViewPager

import com.lorvovo.jh.model.CompareItem
import com.lorvovo.jh.model.VariantsItem

interface ICompareItemsActivityPresenter {
    fun bindCompareItemAdapter(compareItem: CompareItem): SpinnerAdapter
    fun bindThisItemAdapter(compareItem: CompareItem): SpinnerAdapter
    fun setSlider(viewPager: ViewPager, listItems: List<CompareItem>)
    fun setCompareItemData(textViewCompareProductName: TextView?, textViewCompareProductPrice: TextView?, compareItem: CompareItem)
    fun setThisItemData(textViewThisProductPrice: TextView?, imageViewThisItem: ImageView?, compareVariant: VariantsItem)
    /**
     * Takes the pager position together with the full list, so the item shown can be looked up
     * from the position.
     */
    fun setPagerItem(position: Int, textViewCompareProductPrice: TextView?, compareVariant: VariantsItem, list: List<CompareItem>)
    fun setCompareItemSpinnerAdapterNewValue(compareItem: CompareItem,textViewCompareProductPrice: TextView)
    /**
     * Overloads setThisItemData. This version takes a whole CompareItem and also fills a name
     * view, while the other takes only a VariantsItem.
     */
    fun setThisItemData(textViewCompareProductName:TextView?,textViewCompareProductPrice: TextView?, imageViewThisItem: ImageView?, compareItem: CompareItem)
}
