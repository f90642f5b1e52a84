/*
 * Unwraps notifications from their envelope into a new mutable list, so changes to the result
 * leave the envelope's list untouched.
 */
package com.lorvovo.jh.api

import com.lorvovo.jh.model.PushNotification
import com.lorvovo.jh.response.DataResponse

import io.reactivex.functions.Function

internal object NotificationsMapper : Function<DataResponse<List<PushNotification>>, List<PushNotification>> {
    override fun apply(data: DataResponse<List<PushNotification>>): List<PushNotification> {
        return data.data.toMutableList()
    }

}
