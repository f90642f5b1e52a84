/*
 * Dagger component that injects ProductPageActivity from ProductPageActivityModule, reaching
 * app-wide objects only through AppComponent's exposed methods.
 */
package com.lorvovo.jh.di.component

import com.lorvovo.jh.activity.ProductPageActivity
import com.lorvovo.jh.di.ActivityScope
import com.lorvovo.jh.di.module.ProductPageActivityModule

import dagger.Component

@ActivityScope
@Component(
    dependencies = arrayOf(
        AppComponent::class
    ),
    modules = arrayOf(
        ProductPageActivityModule::class)
)
/**
 * By extending DrawerViewComponent, this component must also satisfy every method that interface
 * declares.
 */
interface ProductPageActivityComponent: DrawerViewComponent {
    fun inject(activity: ProductPageActivity)
}
