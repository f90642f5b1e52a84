package com.lorvovo.jh.di.component

import com.lorvovo.jh.activity.AuthActivity
import com.lorvovo.jh.di.ActivityScope
import com.lorvovo.jh.di.module.AuthActivityModule
import com.lorvovo.jh.fragment.AuthFragment
import com.lorvovo.jh.fragment.ChangePassFragment
import com.lorvovo.jh.fragment.RecoverPassFragment

import dagger.Component

/**
 * Built per activity with AppComponent as a dependency; it sees only what AppComponent exposes.
 * Each injection gets a new presenter.
 */
@ActivityScope
@Component(
    dependencies = arrayOf(
        AppComponent::class
    ),
    modules = arrayOf(
        AuthActivityModule::class)
)
interface AuthActivityComponent {
    /**
     * New bindings must come from AuthActivityModule or a provision method on AppComponent.
     */
    fun inject(authActivity: AuthActivity)
    fun inject(authFragment: AuthFragment)
    fun inject(recoverPassFragment: RecoverPassFragment)
    fun inject(changePassFragment: ChangePassFragment)
}
