/*
 * Dagger subcomponent, built from a parent component, that injects NavHomeFragment using
 * NavHomeFragmentModule bindings held for the lifetime of its NavHomeFragmentScope.
 */
package com.lorvovo.jh.di.component

import com.lorvovo.jh.di.module.NavHomeFragmentModule
import com.lorvovo.jh.di.scopes.NavHomeFragmentScope
import com.lorvovo.jh.ui.main.home.NavHomeFragment

import dagger.Subcomponent

@NavHomeFragmentScope
@Subcomponent(modules = [NavHomeFragmentModule::class])
interface NavHomeComponent {
    fun inject(navHomeFragment: NavHomeFragment)
}
