/*
 * Supplies the product-list screen's view from the constructor and binds the presenter interface
 * to a ProductListActivityPresenter built from the view and the API manager. Callers must inject
 * the interface type, and each injection creates a new presenter.
 */
package com.lorvovo.jh.di.module

import com.lorvovo.jh.api.ApiManager
import com.lorvovo.jh.di.presenter.IProductListActivityPresenter
import com.lorvovo.jh.di.presenter.ProductListActivityPresenter
import com.lorvovo.jh.di.view.ProductListActivityView

import dagger.Module
import dagger.Provides

@Module
class ProductListActivityModule(private val view: ProductListActivityView) {

    @Provides
    internal fun provideView(): ProductListActivityView {
        return this.view
    }

    @Provides
    internal fun providePresenter(view: ProductListActivityView, apiManager: ApiManager): IProductListActivityPresenter {
        return ProductListActivityPresenter(view, apiManager)
    }

}
