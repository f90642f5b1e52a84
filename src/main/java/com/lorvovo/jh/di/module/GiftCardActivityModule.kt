/*
 * Supplies the gift-card screen's view and three fragment presenters that all share it. The amount
 * and message presenters also take an AwesomeValidation, which this module does not provide, so
 * the enclosing component must bind one.
 */
package com.lorvovo.jh.di.module

import com.lorvovo.jh.api.ApiManager
import com.lorvovo.jh.di.presenter.GiftCardAmountFragmentPresenter
import com.lorvovo.jh.di.presenter.GiftCardFragmentPresenter
import com.lorvovo.jh.di.presenter.GiftCardMessageFragmentPresenter
import com.lorvovo.jh.di.view.GiftCardActivityView
import com.basgeekball.awesomevalidation.AwesomeValidation

import dagger.Module
import dagger.Provides

@Module
class GiftCardActivityModule(private val view: GiftCardActivityView) {

    @Provides
    internal fun provideView(): GiftCardActivityView {
        return this.view
    }

    @Provides
    internal fun provideGiftCardFragmentPresenter(view: GiftCardActivityView,
                                                  apiManager: ApiManager): GiftCardFragmentPresenter {
        return GiftCardFragmentPresenter(view, apiManager)
    }

    /**
     * This method is unscoped, so each fragment that injects this presenter gets its own instance,
     * while the view is the single object held by the module.
     */
    @Provides
    internal fun provideGiftCardAmountFragmentPresenter(view: GiftCardActivityView,
                                                  apiManager: ApiManager,
                                                        validation: AwesomeValidation): GiftCardAmountFragmentPresenter {
        return GiftCardAmountFragmentPresenter(view, apiManager, validation)
    }

    /**
     * This method takes the same validation binding as the amount presenter. If that binding is
     * unscoped, each presenter receives a separate validator.
     */
    @Provides
    internal fun provideGiftCardMessageFragmentPresenter(view: GiftCardActivityView,
                                                  apiManager: ApiManager,
                                                         validation: AwesomeValidation): GiftCardMessageFragmentPresenter {
        return GiftCardMessageFragmentPresenter(view, apiManager, validation)
    }

}
