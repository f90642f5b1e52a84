/*
 * Dagger component that injects PhotosActivity from PhotosActivityModule, taking app-wide objects
 * only from what AppComponent exposes.
 */
package com.lorvovo.jh.di.component

import com.lorvovo.jh.activity.PhotosActivity
import com.lorvovo.jh.di.ActivityScope
import com.lorvovo.jh.di.module.PhotosActivityModule

import dagger.Component

@ActivityScope
@Component(
    dependencies = arrayOf(
        AppComponent::class
    ),
    modules = arrayOf(
        PhotosActivityModule::class)
)
interface PhotosActivityComponent {
    fun inject(activity: PhotosActivity)
}
