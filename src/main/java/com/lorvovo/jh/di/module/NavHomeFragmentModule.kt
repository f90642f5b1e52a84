/*
 * Binds the home fragment's data interactor and presenter contract to their implementations with
 * @Binds. Both bindings are under NavHomeFragmentScope, so one instance of each is shared for the
 * lifetime of the fragment component that installs this module.
 */
package com.lorvovo.jh.di.module

import com.lorvovo.jh.di.scopes.NavHomeFragmentScope
import com.lorvovo.jh.ui.main.home.HomePageDataInteractor
import com.lorvovo.jh.ui.main.home.IHomeFragmentContract
import com.lorvovo.jh.ui.main.home.IHomePageDataInteractor
import com.lorvovo.jh.ui.main.home.NavHomeFragmentPresenter

import dagger.Binds
import dagger.Module

@Module
abstract class NavHomeFragmentModule {

    @Binds
    @NavHomeFragmentScope
    abstract fun provideHomePageDataInteractor(homePageDataInteractor: HomePageDataInteractor): IHomePageDataInteractor

    @Binds
    @NavHomeFragmentScope
    abstract fun provideHomeFragmentPresenterPresenter(navHomeFragmentPresenter: NavHomeFragmentPresenter): IHomeFragmentContract.Presenter
}
