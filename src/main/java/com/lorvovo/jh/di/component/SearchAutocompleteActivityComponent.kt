/*
 * Dagger component that injects SearchAutocompleteActivity from SearchAutocompleteActivityModule,
 * with every app-wide dependency reachable only through the provision methods AppComponent
 * exposes.
 */
package com.lorvovo.jh.di.component

import com.lorvovo.jh.activity.SearchAutocompleteActivity
import com.lorvovo.jh.di.ActivityScope
import com.lorvovo.jh.di.module.SearchAutocompleteActivityModule

import dagger.Component

@ActivityScope
@Component(
    dependencies = arrayOf(
        AppComponent::class
    ),
    modules = arrayOf(
        SearchAutocompleteActivityModule::class)
)
interface SearchAutocompleteActivityComponent {
    fun inject(activity: SearchAutocompleteActivity)
}
