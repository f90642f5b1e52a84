/*
 * Dagger component for CompareItemsActivity; it needs an AppComponent instance when built and
 * draws only on that component's exposed provisions and its module.
 */
package com.lorvovo.jh.di.component

import com.lorvovo.jh.activity.CompareItemsActivity
import com.lorvovo.jh.di.ActivityScope
import com.lorvovo.jh.di.module.CompareItemsActivityModule

import dagger.Component

@ActivityScope
@Component(
    dependencies = arrayOf(
        AppComponent::class
    ),
    modules = arrayOf(
        CompareItemsActivityModule::class)
)
interface CompareItemsActivityComponent {
    fun inject(compareItemsActivity: CompareItemsActivity)
}
