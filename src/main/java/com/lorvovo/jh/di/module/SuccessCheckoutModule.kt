/*
 * Dagger module that binds the success checkout presenter interface to SuccessCheckoutPresenter.
 */
package com.lorvovo.jh.di.module

import com.lorvovo.jh.di.scopes.SuccessCheckoutScope
import com.lorvovo.jh.ui.main.checkout.ISuccessCheckoutContract
import com.lorvovo.jh.ui.main.checkout.SuccessCheckoutPresenter

import dagger.Binds
import dagger.Module

@Module
abstract class SuccessCheckoutModule {
    /**
     * Because this binding is scoped, one presenter instance is shared for the life of a
     * SuccessCheckoutScope component.
     */
    @SuccessCheckoutScope
    @Binds
    abstract fun provideSuccessCheckoutPresenter(successCheckoutPresenter: SuccessCheckoutPresenter): ISuccessCheckoutContract.Presenter
}
