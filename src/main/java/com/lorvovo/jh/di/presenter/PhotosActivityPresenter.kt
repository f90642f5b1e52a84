/*
 * Shows photos in a full-screen pager that opens at a given index. The presenter listens for page
 * changes and passes each selected index, with the photo count, to the view.
 */
package com.lorvovo.jh.di.presenter

import android.content.Context

import androidx.viewpager.widget.ViewPager

import com.lorvovo.jh.adapters.FullscreenImageAdapter
import com.lorvovo.jh.di.view.PhotosActivityView

import javax.inject.Inject

class PhotosActivityPresenter @Inject constructor(
    private val view: PhotosActivityView
) : IPhotosActivityPresenter, ViewPager.OnPageChangeListener {

    private val context = view as Context
    /**
     * Set by bindPager and sent unchanged with every page change.
     */
    private var size: Int = 0

    override fun bindPager(viewPager: ViewPager, photos: ArrayList<String>, position: Int) {
        viewPager.adapter = FullscreenImageAdapter(photos, context)
        viewPager.currentItem = position
        // The listener is added after the start page is set, so the opening position never reaches
        // setCount through this presenter.
        viewPager.addOnPageChangeListener(this)
        size = photos.size
    }

    override fun onPageScrollStateChanged(state: Int) {}

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

    override fun onPageSelected(position: Int) {
        view.setCount(position, size)
    }
}
