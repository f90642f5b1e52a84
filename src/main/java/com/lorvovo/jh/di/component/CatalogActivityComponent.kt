/*
 * Injects CatalogActivity from CatalogActivityModule plus the provisions AppComponent exposes, and
 * must be built with an AppComponent instance.
 */
package com.lorvovo.jh.di.component

import com.lorvovo.jh.activity.CatalogActivity
import com.lorvovo.jh.di.ActivityScope
import com.lorvovo.jh.di.module.CatalogActivityModule

import dagger.Component

@ActivityScope
@Component(
    dependencies = arrayOf(
        AppComponent::class
    ),
    modules = arrayOf(
        CatalogActivityModule::class)
)
interface CatalogActivityComponent {
    fun inject(catalogActivity: CatalogActivity)
}
