/*
 * Dagger component that injects ProductListActivity from ProductListActivityModule, with app-wide
 * objects reachable only through AppComponent's exposed provision methods.
 */
package com.lorvovo.jh.di.component

import com.lorvovo.jh.activity.ProductListActivity
import com.lorvovo.jh.di.ActivityScope
import com.lorvovo.jh.di.module.ProductListActivityModule

import dagger.Component

@ActivityScope
@Component(dependencies = arrayOf(AppComponent::class),
        modules = arrayOf(ProductListActivityModule::class))
interface ProductListActivityComponent {
    fun inject(activity: ProductListActivity)
}
