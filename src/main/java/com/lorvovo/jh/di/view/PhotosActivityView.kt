/*
 * Photo viewer contract that receives the current position and the total count.
 */
package com.lorvovo.jh.di.view

interface PhotosActivityView {
    fun setCount(current: Int, total: Int)
}
