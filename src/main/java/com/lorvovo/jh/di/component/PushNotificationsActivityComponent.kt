/*
 * Dagger component that injects PushNotificationsActivity from PushNotificationsModule, drawing
 * app-wide objects only from AppComponent's exposed provision methods.
 */
package com.lorvovo.jh.di.component

import com.lorvovo.jh.activity.PushNotificationsActivity
import com.lorvovo.jh.di.ActivityScope
import com.lorvovo.jh.di.module.PushNotificationsModule

import dagger.Component

@ActivityScope
@Component(
    dependencies = [AppComponent::class],
    modules = [PushNotificationsModule::class])
interface PushNotificationsActivityComponent {
    fun inject(activity: PushNotificationsActivity)
}
