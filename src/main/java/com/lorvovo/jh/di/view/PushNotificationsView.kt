/*
 * Push notification screen contract that receives the notification history list.
 */
package com.lorvovo.jh.di.view

import com.lorvovo.jh.model.PushNotification

interface PushNotificationsView {
    fun showPushHistoryList(history: List<PushNotification>)
}
