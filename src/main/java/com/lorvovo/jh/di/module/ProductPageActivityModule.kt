/*
 * Dagger module for the product page. The view given at construction is exposed as a binding, and
 * each presenter provider takes it back through injection. The main presenter combines
 * preferences, ApiManager, FBManager, RealmManager and CartInteractor. The help, old category and
 * manufacturer presenters need only ApiManager and the view cast to BaseActivity.
 */
package com.lorvovo.jh.di.module

import com.lorvovo.jh.activity.BaseActivity
import com.lorvovo.jh.api.ApiManager
import com.lorvovo.jh.di.presenter.FBManager
import com.lorvovo.jh.di.presenter.HelpFragmentPresenter
import com.lorvovo.jh.di.presenter.PrefsManager
import com.lorvovo.jh.di.presenter.ProductPageActivityPresenter
import com.lorvovo.jh.di.presenter.ShopByManufacturerPresenter
import com.lorvovo.jh.di.view.ProductPageActivityView
import com.lorvovo.jh.realm.RealmManager
import com.lorvovo.jh.ui.domain.CartInteractor
import com.lorvovo.jh.ui.old.OldCategoryFragmentPresenter

import dagger.Module
import dagger.Provides

@Module
class ProductPageActivityModule(private val view: ProductPageActivityView) {

    @Provides
    internal fun provideView() = view

    /**
     * The constructor takes these in a different order from this parameter list: cartInteractor
     * goes before realmManager.
     */
    @Provides
    internal fun providePresenter(
            view: ProductPageActivityView,
            prefsManager: PrefsManager,
            apiManager: ApiManager,
            fbManager: FBManager,
            realmManager: RealmManager,
            cartInteractor: CartInteractor
    )
            = ProductPageActivityPresenter(view, prefsManager, apiManager, fbManager, cartInteractor, realmManager)

    /**
     * The cast requires the view to be a BaseActivity; otherwise, requesting any of these three
     * presenters throws ClassCastException.
     */
    @Provides
    internal fun provideHelpFragmentPresenter(view: ProductPageActivityView, apiManager: ApiManager)
            = HelpFragmentPresenter(view as BaseActivity, apiManager)

    @Provides
    internal fun provideCategoryFragmentPresenter(view: ProductPageActivityView, apiManager: ApiManager)
            = OldCategoryFragmentPresenter(view as BaseActivity, apiManager)

    @Provides
    internal fun provideShopByManufacturerPresenter(view: ProductPageActivityView, apiManager: ApiManager)
            = ShopByManufacturerPresenter(view as BaseActivity, apiManager)
}
