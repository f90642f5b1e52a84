/*
 * Dagger module that puts the AccountActivityView it was built with into the graph and builds the
 * account settings presenter from that view plus shared managers. Callers ask for the interface,
 * not the concrete presenter.
 */
package com.lorvovo.jh.di.module

import com.lorvovo.jh.api.ApiManager
import com.lorvovo.jh.di.presenter.AccountSettingsFragmentPresenter
import com.lorvovo.jh.di.presenter.IAccountSettingsFragmentPresenter
import com.lorvovo.jh.di.presenter.PrefsManager
import com.lorvovo.jh.di.view.AccountActivityView
import com.lorvovo.jh.realm.RealmManager

import dagger.Module
import dagger.Provides

@Module
class AccountActivityModule(private val view: AccountActivityView) {

    @Provides
    internal fun provideView(): AccountActivityView {
        return view
    }

    /**
     * The view argument is satisfied by provideView above, so the presenter talks to the same view
     * the module holds. Being unscoped, each injection site gets a fresh presenter.
     */
    @Provides
    internal fun provideAccountSettingsFragmentPresenter(view: AccountActivityView, prefsManager: PrefsManager,
                                                   realmManager: RealmManager, apiManager: ApiManager): IAccountSettingsFragmentPresenter {
        return AccountSettingsFragmentPresenter(view, prefsManager, realmManager, apiManager)
    }
}
