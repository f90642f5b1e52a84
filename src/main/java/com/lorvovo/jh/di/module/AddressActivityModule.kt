/*
 * Dagger module that supplies its constructor-given AddressActivityView and builds the address
 * presenter behind IAddressActivityPresenter from that view, ApiManager, RealmManager and an
 * AwesomeValidation.
 */
package com.lorvovo.jh.di.module

import com.lorvovo.jh.api.ApiManager
import com.lorvovo.jh.di.presenter.AddressActivityPresenter
import com.lorvovo.jh.di.presenter.IAddressActivityPresenter
import com.lorvovo.jh.di.view.AddressActivityView
import com.lorvovo.jh.realm.RealmManager
import com.basgeekball.awesomevalidation.AwesomeValidation

import dagger.Module
import dagger.Provides

@Module
class AddressActivityModule(private val view: AddressActivityView) {

    @Provides
    internal fun provideView(): AddressActivityView {
        return view
    }

    /**
     * This module binds no AwesomeValidation, so the component must obtain one from another module
     * or a dependency or the graph will not compile.
     */
    @Provides
    internal fun provideAddressActivityPresenter(view: AddressActivityView, apiManager: ApiManager, realmManager: RealmManager,
                                                 mAwesomeValidation: AwesomeValidation): IAddressActivityPresenter {
        return AddressActivityPresenter(view, apiManager, realmManager, mAwesomeValidation)
    }
}
