/*
 * Injects CreditCardActivity using CreditCardActivityModule and whatever AppComponent exposes;
 * ActivityScope bindings last as long as one instance of this component.
 */
package com.lorvovo.jh.di.component

import com.lorvovo.jh.activity.CreditCardActivity
import com.lorvovo.jh.di.ActivityScope
import com.lorvovo.jh.di.module.CreditCardActivityModule

import dagger.Component

@ActivityScope
@Component(
    dependencies = arrayOf(
        AppComponent::class
    ),
    modules = arrayOf(
        CreditCardActivityModule::class)
)
interface CreditCardActivityComponent {
    fun inject(creditCardActivity: CreditCardActivity)
}
