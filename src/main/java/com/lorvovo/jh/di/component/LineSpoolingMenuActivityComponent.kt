package com.lorvovo.jh.di.component

import com.lorvovo.jh.activity.LineSpoolingMenuActivity
import com.lorvovo.jh.di.ActivityScope
import com.lorvovo.jh.di.module.LineSpoolingMenuActivityModule
import com.lorvovo.jh.fragment.LineSpoolingFragmentLine
import com.lorvovo.jh.fragment.LineSpoolingFragmentProducts
import com.lorvovo.jh.fragment.LineSpoolingFragmentTypeOfLine
import com.lorvovo.jh.fragment.MultiLineSpoolingFragment

import dagger.Component

/**
 * Built per activity with AppComponent as a dependency; it sees only what AppComponent exposes. The
 * line spooling fragments inject themselves through it.
 */
@ActivityScope
@Component(
    dependencies = arrayOf(
        AppComponent::class
    ),
    modules = arrayOf(
        LineSpoolingMenuActivityModule::class)
)
interface LineSpoolingMenuActivityComponent {
    fun inject(activity: LineSpoolingMenuActivity)
    fun inject(fragment: LineSpoolingFragmentTypeOfLine)
    fun inject(fragment: LineSpoolingFragmentLine)
    fun inject(fragment: LineSpoolingFragmentProducts)
    fun inject(fragment: MultiLineSpoolingFragment)
}
