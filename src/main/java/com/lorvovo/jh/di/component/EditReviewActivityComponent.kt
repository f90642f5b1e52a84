/*
 * Component for EditReviewActivity; bindings come from EditReviewActivityModule and from
 * AppComponent's provision methods, the only parent objects visible here.
 */
package com.lorvovo.jh.di.component

import com.lorvovo.jh.activity.EditReviewActivity
import com.lorvovo.jh.di.ActivityScope
import com.lorvovo.jh.di.module.EditReviewActivityModule

import dagger.Component

@ActivityScope
@Component(
    dependencies = arrayOf(
        AppComponent::class
    ),
    modules = arrayOf(
        EditReviewActivityModule::class)
)
interface EditReviewActivityComponent {
    fun inject(editReviewActivity: EditReviewActivity)
}
