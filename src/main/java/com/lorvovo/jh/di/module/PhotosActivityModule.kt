/*
 * Supplies the photos screen's view and binds the presenter interface to a PhotosActivityPresenter
 * built from that view alone, with no API or storage dependency. Each injection gets a new
 * presenter.
 */
package com.lorvovo.jh.di.module

import com.lorvovo.jh.di.presenter.IPhotosActivityPresenter
import com.lorvovo.jh.di.presenter.PhotosActivityPresenter
import com.lorvovo.jh.di.view.PhotosActivityView

import dagger.Module
import dagger.Provides

@Module
class PhotosActivityModule(private val view: PhotosActivityView) {

    @Provides
    internal fun provideView(): PhotosActivityView {
        return this.view
    }

    @Provides
    fun providePhotosActivityPresenter(view: PhotosActivityView): IPhotosActivityPresenter {
        return PhotosActivityPresenter(view)
    }
}
