/*
 * Dagger module-backed component that injects WishlistActivity from WishlistActivityModule,
 * drawing app-wide objects only from AppComponent's exposed provision methods.
 */
package com.lorvovo.jh.di.component

import com.lorvovo.jh.activity.WishlistActivity
import com.lorvovo.jh.di.ActivityScope
import com.lorvovo.jh.di.module.WishlistActivityModule

import dagger.Component

@ActivityScope
@Component(dependencies = arrayOf(
        AppComponent::class
),
        modules = arrayOf(
                WishlistActivityModule::class)
)
interface WishlistActivityComponent {
    fun inject(activity: WishlistActivity)
}
