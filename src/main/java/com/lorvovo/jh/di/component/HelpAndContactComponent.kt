/*
 * Graph for HelpActivity, combining HelpAndContactModule with the objects AppComponent exposes; it
 * injects only that activity.
 */
package com.lorvovo.jh.di.component

import com.lorvovo.jh.activity.HelpActivity
import com.lorvovo.jh.di.ActivityScope
import com.lorvovo.jh.di.module.HelpAndContactModule

import dagger.Component

@ActivityScope
@Component(
    dependencies = arrayOf(
        AppComponent::class
    ),
    modules = arrayOf(
        HelpAndContactModule::class)
)
interface HelpAndContactComponent {
    fun inject(helpActivity: HelpActivity)
}
