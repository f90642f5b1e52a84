/*
 * Dagger module that supplies its constructor-given CreditCardActivityView and builds the credit
 * card presenter behind ICreditCardActivityPresenter.
 */
package com.lorvovo.jh.di.module

import com.lorvovo.jh.api.ApiManager
import com.lorvovo.jh.di.presenter.CreditCardActivityPresenter
import com.lorvovo.jh.di.presenter.ICreditCardActivityPresenter
import com.lorvovo.jh.di.presenter.PrefsManager
import com.lorvovo.jh.di.view.CreditCardActivityView
import com.basgeekball.awesomevalidation.AwesomeValidation

import dagger.Module
import dagger.Provides

@Module
class CreditCardActivityModule(private val view: CreditCardActivityView) {

    @Provides
    internal fun provideView(): CreditCardActivityView {
        return view
    }

    /**
     * The view comes from provideView, while ApiManager, AwesomeValidation and PrefsManager must
     * be bound elsewhere in the graph; the presenter is unscoped, so each injection creates a new
     * one.
     */
    @Provides
    internal fun provideCreditCardActivityPresenter(view: CreditCardActivityView, apiManager: ApiManager, mAwesomeValidation: AwesomeValidation,
                                      prefsManager: PrefsManager): ICreditCardActivityPresenter {
        return CreditCardActivityPresenter(view, apiManager, mAwesomeValidation, prefsManager)
    }
}
