/*
 * Dagger module for the wishlist screen. It exposes the view given at construction and builds the
 * wishlist fragment presenter from it.
 */
package com.lorvovo.jh.di.module

import com.lorvovo.jh.api.ApiManager
import com.lorvovo.jh.di.presenter.IWishlistFragmentPresenter
import com.lorvovo.jh.di.presenter.PrefsManager
import com.lorvovo.jh.di.presenter.WishlistFragmentPresenter
import com.lorvovo.jh.di.view.WishlistActivityView

import dagger.Module
import dagger.Provides

@Module
class WishlistActivityModule(private val view: WishlistActivityView) {

    @Provides
    internal fun provideView() = view

    /**
     * The presenter is returned as IWishlistFragmentPresenter, so consumers must request the
     * interface. It is built with ApiManager and PrefsManager.
     */
    @Provides
    internal fun provideWishlistFragmentPresenter(
        view: WishlistActivityView, apiManager: ApiManager, prefs: PrefsManager)
    : IWishlistFragmentPresenter = WishlistFragmentPresenter(view, apiManager, prefs)
}
