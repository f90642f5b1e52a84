/*
 * Dagger component for AdditionalProductListsActivity, built on AppComponent. It can draw only on
 * that graph's exposed provisions plus its own module, and it injects just the activity.
 */
package com.lorvovo.jh.di.component

import com.lorvovo.jh.activity.AdditionalProductListsActivity
import com.lorvovo.jh.di.ActivityScope
import com.lorvovo.jh.di.module.AdditionalProductListsActivityModule

import dagger.Component

@ActivityScope
@Component(
    dependencies = arrayOf(
        AppComponent::class
    ),
    modules = arrayOf(
        AdditionalProductListsActivityModule::class)
)
interface AdditionalProductListsActivityComponent {
    fun inject(activity: AdditionalProductListsActivity)
}
