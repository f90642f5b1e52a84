/*
 * Gives the checkout activity and its step fragments one graph, built from CheckoutActivityModule
 * and AppComponent's provisions.
 */
package com.lorvovo.jh.di.component

import com.lorvovo.jh.activity.CheckoutActivity
import com.lorvovo.jh.di.ActivityScope
import com.lorvovo.jh.di.module.CheckoutActivityModule
import com.lorvovo.jh.fragment.BillingAddressFragment
import com.lorvovo.jh.fragment.CodesFragment
import com.lorvovo.jh.fragment.DeliveryAddressFragment
import com.lorvovo.jh.fragment.PaymentFragment
import com.lorvovo.jh.fragment.PaymentListFragment
import com.lorvovo.jh.fragment.ReviewAndConfirmFragment
import com.lorvovo.jh.fragment.ShippingAddressFragment
import com.lorvovo.jh.fragment.ShippingOptionsFragment

import dagger.Component

/**
 * Built per activity with AppComponent as a dependency; it sees only what AppComponent exposes. The
 * checkout steps inject themselves through it.
 */
@ActivityScope
@Component(
    dependencies = arrayOf(
        AppComponent::class
    ),
    modules = arrayOf(
        CheckoutActivityModule::class)
)
interface CheckoutActivityComponent {
    /**
     * Injected on the same instance as the fragments, the activity gets the same ActivityScope
     * objects they do.
     */
    fun inject(checkoutActivity: CheckoutActivity)
    fun inject(deliveryAddressFragment: DeliveryAddressFragment)
    fun inject(paymentFragment: PaymentFragment)
    fun inject(reviewAndConfirmFragment: ReviewAndConfirmFragment)
    fun inject(shippingOptionsFragment: ShippingOptionsFragment)
    fun inject(codesFragment: CodesFragment)
    fun inject(shippingAddressFragment: ShippingAddressFragment)
    fun inject(billingAddressFragment: BillingAddressFragment)
    fun inject(paymentListFragment: PaymentListFragment)
}
