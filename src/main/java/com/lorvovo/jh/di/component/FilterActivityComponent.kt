/*
 * Injects FilterActivity from FilterActivityModule and AppComponent's provisions; an AppComponent
 * instance must be supplied when this component is built.
 */
package com.lorvovo.jh.di.component

import com.lorvovo.jh.activity.FilterActivity
import com.lorvovo.jh.di.ActivityScope
import com.lorvovo.jh.di.module.FilterActivityModule

import dagger.Component

@ActivityScope
@Component(
    dependencies = arrayOf(
        AppComponent::class
    ),
    modules = arrayOf(
        FilterActivityModule::class)
)
interface FilterActivityComponent {
    fun inject(filterActivity: FilterActivity)
}
