/*
 * Takes the main screen's view contract and republishes the same object as a Context and as a
 * BaseActivity. It then builds four presenters from the BaseActivity binding plus the API,
 * preferences and Realm managers as needed. Because of the casts, the object passed in must really
 * be an AppCompatActivity and a BaseActivity; otherwise the first request for either binding
 * throws ClassCastException. The presenters are unscoped and get new instances per injection.
 */
package com.lorvovo.jh.di.module

import android.content.Context

import androidx.appcompat.app.AppCompatActivity

import com.lorvovo.jh.activity.BaseActivity
import com.lorvovo.jh.api.ApiManager
import com.lorvovo.jh.di.presenter.HelpFragmentPresenter
import com.lorvovo.jh.di.presenter.PrefsManager
import com.lorvovo.jh.di.presenter.ShopByManufacturerPresenter
import com.lorvovo.jh.realm.RealmManager
import com.lorvovo.jh.ui.main.IMainActivityContract
import com.lorvovo.jh.ui.old.OldCategoryFragmentPresenter
import com.lorvovo.jh.ui.old.OldICartFragmentPresenter

import dagger.Module
import dagger.Provides

@Module
class MainActivityModule(private val view: IMainActivityContract.View) {

    @Provides
    internal fun provideView(): IMainActivityContract.View {
        return this.view
    }

    /**
     * This casts rather than converts, so the returned Context is the very activity given to the
     * constructor.
     */
    @Provides
    internal fun provideContext(view: IMainActivityContract.View): Context{
        return view as AppCompatActivity
    }

    @Provides
    internal fun provideBaseActivity(view: IMainActivityContract.View): BaseActivity {
        return view as BaseActivity
    }

    /**
     * This depends on the BaseActivity binding above, not on the view contract, so it shares that
     * cast and its failure case.
     */
    @Provides
    internal fun provideHelpFragmentPresenter(view: BaseActivity, apiManager: ApiManager): HelpFragmentPresenter {
        return HelpFragmentPresenter(view, apiManager)
    }

    @Provides
    internal fun provideCategoryFragmentPresenter(
        view: BaseActivity,
        apiManager: ApiManager
    ): OldCategoryFragmentPresenter {
        return OldCategoryFragmentPresenter(
            view,
            apiManager
        )
    }

    @Provides
    internal fun provideShopByManufacturerPresenter(
        view: BaseActivity,
        apiManager: ApiManager
    ): ShopByManufacturerPresenter {
        return ShopByManufacturerPresenter(
            view,
            apiManager
        )
    }

    @Provides
    internal fun provideCartActivityPresenter(
        view: BaseActivity,
        prefs: PrefsManager,
        apiManager: ApiManager,
        realmManager: RealmManager
    ): OldICartFragmentPresenter {
        return OldICartFragmentPresenter(view, prefs, apiManager, realmManager)
    }

}
