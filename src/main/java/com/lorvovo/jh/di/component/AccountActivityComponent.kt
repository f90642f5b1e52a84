package com.lorvovo.jh.di.component

import com.lorvovo.jh.activity.AccountActivity
import com.lorvovo.jh.di.ActivityScope
import com.lorvovo.jh.di.module.AccountActivityModule
import com.lorvovo.jh.fragment.AccountSettingsFragment

import dagger.Component

/**
 * Built per activity with AppComponent as a dependency; it sees only what AppComponent exposes. The
 * account fragments inject themselves through it.
 */
@ActivityScope
@Component(
    dependencies = arrayOf(
        AppComponent::class
    ),
    modules = arrayOf(
        AccountActivityModule::class)
)
/**
 * Bindings the activity or fragment use must be exposed by AppComponent or provided by
 * AccountActivityModule.
 */
interface AccountActivityComponent {
    fun inject(activity: AccountActivity)
    fun inject(fragment: AccountSettingsFragment)
}
