/*
 * Dagger component that fills the injected fields of OrderActivity and five order-related
 * fragments from one graph. Its own bindings come from OrderActivityModule, while app-wide objects
 * come only through what AppComponent exposes as provision methods.
 */
package com.lorvovo.jh.di.component

import com.lorvovo.jh.activity.OrderActivity
import com.lorvovo.jh.di.ActivityScope
import com.lorvovo.jh.di.module.OrderActivityModule
import com.lorvovo.jh.fragment.MessagesFragment
import com.lorvovo.jh.fragment.MyOrdersFragment
import com.lorvovo.jh.fragment.OrderDetailsFragment
import com.lorvovo.jh.fragment.TrackPakageFragment
import com.lorvovo.jh.fragment.UnreadMessagesFragment

import dagger.Component

@ActivityScope
@Component(

    dependencies = arrayOf(
        AppComponent::class
    ),
    modules = arrayOf(
            OrderActivityModule::class)
)
interface OrderActivityComponent {

    fun inject(activity: OrderActivity)

    fun inject(fragment: MyOrdersFragment)
    fun inject(fragment: OrderDetailsFragment)
    fun inject(fragment: MessagesFragment)
    fun inject(fragment: UnreadMessagesFragment)
    fun inject(fragment: TrackPakageFragment)
}
