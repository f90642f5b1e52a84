package com.lorvovo.jh.di.component

import com.lorvovo.jh.activity.GiftCardActivity
import com.lorvovo.jh.di.ActivityScope
import com.lorvovo.jh.di.module.GiftCardActivityModule
import com.lorvovo.jh.fragment.GiftCardAmountFragment
import com.lorvovo.jh.fragment.GiftCardBalanceFragment
import com.lorvovo.jh.fragment.GiftCardFragment
import com.lorvovo.jh.fragment.GiftCardMessageFragment

import dagger.Component

/**
 * Built per activity with AppComponent as a dependency; it sees only what AppComponent exposes. The
 * gift card fragments inject themselves through it.
 */
@ActivityScope
@Component(
    dependencies = arrayOf(
        AppComponent::class
    ),
    modules = arrayOf(
        GiftCardActivityModule::class)
)
interface GiftCardActivityComponent {
    /**
     * New bindings must come from GiftCardActivityModule or provision methods on AppComponent.
     */
    fun inject(giftCardActivity: GiftCardActivity)
    fun inject(giftCardFragment: GiftCardFragment)
    fun inject(giftCardAmountFragment: GiftCardAmountFragment)
    fun inject(giftCardMessageFragment: GiftCardMessageFragment)
    fun inject(giftCardBalanceFragment: GiftCardBalanceFragment)
}
