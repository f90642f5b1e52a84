package com.lorvovo.jh.di.component

import com.lorvovo.jh.di.ActivityScope
import com.lorvovo.jh.di.module.MainActivityModule
import com.lorvovo.jh.di.module.MainModule
import com.lorvovo.jh.ui.main.MainActivity
import com.lorvovo.jh.ui.old.OldCartFragment

import dagger.Component

/**
 * Built per MainActivity with AppComponent as a dependency; MainModule's interactors are single
 * per instance.
 */
@ActivityScope
@Component(
    dependencies = arrayOf(
        AppComponent::class
    ),
    modules = arrayOf(
        MainActivityModule::class,
        MainModule::class)
)
/**
 * Extending DrawerViewComponent makes the drawer fragments injectable from the main activity's
 * component.
 */
interface MainActivityComponent : DrawerViewComponent {
    /**
     * MainComponent can also inject MainActivity, but the two graphs never share interactor
     * instances.
     */
    fun inject(mainActivity: MainActivity)
    fun inject(fragmentOld: OldCartFragment)
}
