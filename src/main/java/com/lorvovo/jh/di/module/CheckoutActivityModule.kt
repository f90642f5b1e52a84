/*
 * Dagger module for the checkout flow that puts its constructor-supplied CheckoutActivityView into
 * the graph and builds three presenters behind interfaces: delivery address, payment and
 * review-and-confirm. Each receives the same view through provideView, so the fragments of one
 * checkout report to one activity view. None of the presenters is scoped, so every injection site
 * builds a new one.
 */
package com.lorvovo.jh.di.module

import com.lorvovo.jh.api.ApiManager
import com.lorvovo.jh.di.presenter.DeliveryAddressFragmentPresenter
import com.lorvovo.jh.di.presenter.IDeliveryAddressFragmentPresenter
import com.lorvovo.jh.di.presenter.IPaymentFragmentPresenter
import com.lorvovo.jh.di.presenter.IReviewAndConfirmFragmentPresenter
import com.lorvovo.jh.di.presenter.PaymentFragmentPresenter
import com.lorvovo.jh.di.presenter.PrefsManager
import com.lorvovo.jh.di.presenter.ReviewAndConfirmFragmentPresenter
import com.lorvovo.jh.di.view.CheckoutActivityView
import com.lorvovo.jh.realm.RealmManager
import com.basgeekball.awesomevalidation.AwesomeValidation

import dagger.Module
import dagger.Provides

@Module
class CheckoutActivityModule(private val view: CheckoutActivityView) {

    /**
     * Source of the CheckoutActivityView argument taken by each presenter method below.
     */
    @Provides
    internal fun provideView(): CheckoutActivityView {
        return view
    }

    /**
     * The delivery address presenter gets validation along with PrefsManager, ApiManager and
     * RealmManager, all from outside this module.
     */
    @Provides
    internal fun provideDeliveryAddressFragmentPresenter(view: CheckoutActivityView, prefsManager: PrefsManager,
                                                         apiManager: ApiManager, realmManager: RealmManager,
                                      awesomeValidation: AwesomeValidation): IDeliveryAddressFragmentPresenter {
        return DeliveryAddressFragmentPresenter(view, prefsManager, apiManager, realmManager, awesomeValidation)
    }

    /**
     * Dagger keys on the return type, so this binds IPaymentFragmentPresenter to
     * PaymentFragmentPresenter, whatever the method name.
     */
    @Provides
    internal fun provideProfileFragmentPresenter(view: CheckoutActivityView, prefsManager: PrefsManager,
                                                 apiManager: ApiManager, realmManager: RealmManager,
                               awesomeValidation: AwesomeValidation): IPaymentFragmentPresenter {
        return PaymentFragmentPresenter(view, prefsManager, apiManager, realmManager, awesomeValidation)
    }

    /**
     * Unlike the other two checkout presenters, this one is built without an AwesomeValidation.
     */
    @Provides
    internal fun provideReviewAndConfirmFragmentPresenter(view: CheckoutActivityView, prefsManager: PrefsManager,
                                      apiManager: ApiManager, realmManager: RealmManager): IReviewAndConfirmFragmentPresenter {
        return ReviewAndConfirmFragmentPresenter(view, prefsManager, apiManager, realmManager)
    }
}
