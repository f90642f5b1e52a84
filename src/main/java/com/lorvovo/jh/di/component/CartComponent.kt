package com.lorvovo.jh.di.component

import com.lorvovo.jh.di.module.CartModule
import com.lorvovo.jh.di.scopes.CartScope
import com.lorvovo.jh.ui.main.cart.CartFragment

import dagger.Subcomponent

/**
 * Subcomponent of MainComponent; the cart presenter is single per instance.
 */
@CartScope
@Subcomponent(modules = [CartModule::class])
interface CartComponent {
    /**
     * Obtained through MainComponent.cartComponent(), so MainModule's bindings are visible here
     * too.
     */
    fun inject(cartFragment: CartFragment)
}
