/*
 * Dagger subcomponent, created from a parent component, that injects CategoryFragment with
 * ProductListModule bindings kept under ProductListScope.
 */
package com.lorvovo.jh.di.component

import com.lorvovo.jh.di.module.ProductListModule
import com.lorvovo.jh.di.scopes.ProductListScope
import com.lorvovo.jh.ui.main.productlist.CategoryFragment

import dagger.Subcomponent

@ProductListScope
@Subcomponent(modules = [ProductListModule::class])
interface ProductListComponent {
    fun inject(categoryFragment: CategoryFragment)
}
