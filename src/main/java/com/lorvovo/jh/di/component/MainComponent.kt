package com.lorvovo.jh.di.component

import com.lorvovo.jh.di.ActivityScope
import com.lorvovo.jh.di.module.MainModule
import com.lorvovo.jh.ui.main.MainActivity

import dagger.Subcomponent

/**
 * Main-screen subcomponent of AppComponent: the interactors bound in MainModule are single per
 * instance and shared with the child components it creates.
 */
@ActivityScope
@Subcomponent(modules = [MainModule::class])
interface MainComponent {
    /**
     * Inject the activity and its children from one instance so they share its interactors.
     */
    fun inject(mainActivity: MainActivity)

    fun navHomeComponent(): NavHomeComponent
    fun productListComponent(): ProductListComponent
    fun successCheckoutComponent(): SuccessCheckoutComponent
    fun cartComponent(): CartComponent
}
