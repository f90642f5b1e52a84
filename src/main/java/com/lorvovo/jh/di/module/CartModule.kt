/*
 * Dagger module that binds CartPresenter as the cart's ICartContract.Presenter.
 */
package com.lorvovo.jh.di.module

import com.lorvovo.jh.di.scopes.CartScope
import com.lorvovo.jh.ui.main.cart.CartPresenter
import com.lorvovo.jh.ui.main.cart.ICartContract

import dagger.Binds
import dagger.Module

@Module
abstract class CartModule {

    @CartScope
    @Binds
    abstract fun provideCartPresenter(cartPresenter: CartPresenter): ICartContract.Presenter
}
