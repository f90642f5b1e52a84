/*
 * Dagger component that injects SearchResultsActivity from SearchActivityModule, drawing app-wide
 * objects only from AppComponent's exposed provision methods.
 */
package com.lorvovo.jh.di.component

import com.lorvovo.jh.activity.SearchResultsActivity
import com.lorvovo.jh.di.ActivityScope
import com.lorvovo.jh.di.module.SearchActivityModule

import dagger.Component

@ActivityScope
@Component(
    dependencies = arrayOf(
        AppComponent::class
    ),
    modules = arrayOf(
            SearchActivityModule::class)
)
interface SearchActivityComponent {
    fun inject(activity: SearchResultsActivity)
}
