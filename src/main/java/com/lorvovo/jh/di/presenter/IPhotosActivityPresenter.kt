/*
 * Declares filling a ViewPager with a list of image strings, opened at a given position.
 */
package com.lorvovo.jh.di.presenter

import androidx.viewpager.widget.ViewPager

import java.util.ArrayList

interface IPhotosActivityPresenter {
    fun bindPager(viewPager: ViewPager, listOfImages: ArrayList<String>, position: Int)
}
