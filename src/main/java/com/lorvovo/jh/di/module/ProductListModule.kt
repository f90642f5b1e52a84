/*
 * Dagger module that maps the product list presenter interface onto CategoryPresenter.
 */
package com.lorvovo.jh.di.module

import com.lorvovo.jh.di.scopes.ProductListScope
import com.lorvovo.jh.ui.main.productlist.CategoryPresenter
import com.lorvovo.jh.ui.main.productlist.IProductListFragmentContract

import dagger.Binds
import dagger.Module

@Module
abstract class ProductListModule {
    /**
     * Because this binding is scoped, every request within one ProductListScope component shares a
     * single presenter instance.
     */
    @ProductListScope
    @Binds
    abstract fun provideProductListPresenter(categoryPresenter: CategoryPresenter): IProductListFragmentContract.Presenter
}
