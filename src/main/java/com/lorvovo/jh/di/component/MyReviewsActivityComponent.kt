package com.lorvovo.jh.di.component

import com.lorvovo.jh.activity.MyReviewsActivity
import com.lorvovo.jh.di.ActivityScope
import com.lorvovo.jh.di.module.MyReviewsActivityModule
import com.lorvovo.jh.fragment.LeftReviewsFragment
import com.lorvovo.jh.fragment.ToReviewsFragment

import dagger.Component

/**
 * Built per activity with AppComponent as a dependency; it sees only what AppComponent exposes. The
 * review list fragments inject themselves through it.
 */
@ActivityScope
@Component(
    dependencies = arrayOf(
        AppComponent::class
    ),
    modules = arrayOf(
        MyReviewsActivityModule::class)
)
interface MyReviewsActivityComponent {
    /**
     * New bindings must come from MyReviewsActivityModule or AppComponent provisions.
     */
    fun inject(activity: MyReviewsActivity)
    fun inject(fragment: ToReviewsFragment)
    fun inject(fragment: LeftReviewsFragment)
}
