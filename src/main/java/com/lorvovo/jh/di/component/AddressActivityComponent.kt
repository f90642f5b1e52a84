/*
 * Per-activity Dagger graph for AddressActivity; besides AddressActivityModule, it reaches only
 * the objects AppComponent exposes through provision methods.
 */
package com.lorvovo.jh.di.component

import com.lorvovo.jh.activity.AddressActivity
import com.lorvovo.jh.di.ActivityScope
import com.lorvovo.jh.di.module.AddressActivityModule

import dagger.Component

@ActivityScope
@Component(
    dependencies = arrayOf(
        AppComponent::class
    ),
    modules = arrayOf(
        AddressActivityModule::class)
)
interface AddressActivityComponent {
    fun inject(activity: AddressActivity)
}
