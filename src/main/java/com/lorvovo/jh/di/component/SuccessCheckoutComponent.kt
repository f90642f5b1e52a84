/*
 * Dagger subcomponent, created from a parent component, that injects SuccessCheckoutFragment using
 * SuccessCheckoutModule bindings under SuccessCheckoutScope.
 */
package com.lorvovo.jh.di.component

import com.lorvovo.jh.di.module.SuccessCheckoutModule
import com.lorvovo.jh.di.scopes.SuccessCheckoutScope
import com.lorvovo.jh.ui.main.checkout.SuccessCheckoutFragment

import dagger.Subcomponent

@SuccessCheckoutScope
@Subcomponent(modules = [SuccessCheckoutModule::class])
interface SuccessCheckoutComponent {
    fun inject(successCheckoutFragment: SuccessCheckoutFragment)
}
