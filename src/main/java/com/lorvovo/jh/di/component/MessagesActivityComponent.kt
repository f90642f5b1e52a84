/*
 * Injects ChatListsActivity, its only target, from MessagesActivityModule and the provisions
 * exposed by AppComponent, a required dependency when building.
 */
package com.lorvovo.jh.di.component

import com.lorvovo.jh.activity.ChatListsActivity
import com.lorvovo.jh.di.ActivityScope
import com.lorvovo.jh.di.module.MessagesActivityModule

import dagger.Component

@ActivityScope
@Component(
    dependencies = arrayOf(
        AppComponent::class
    ),
    modules = arrayOf(
        MessagesActivityModule::class)
)
interface MessagesActivityComponent {
    fun inject(activity: ChatListsActivity)
}
