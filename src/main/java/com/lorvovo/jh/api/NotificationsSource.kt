/*
 * Observable source for notification lists; its subscribe creates an empty local list and makes no
 * calls on the observer.
 */
package com.lorvovo.jh.api

import com.lorvovo.jh.model.PushNotification

import io.reactivex.ObservableSource
import io.reactivex.Observer

internal object NotificationsSource : ObservableSource<List<PushNotification>> {
    override fun subscribe(observable: Observer<in List<PushNotification>>) {
        val notifications = mutableListOf<PushNotification>()
    }

}
