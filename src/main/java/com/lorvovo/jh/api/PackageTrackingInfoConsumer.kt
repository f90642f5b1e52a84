/*
 * Unwraps package tracking info from its data envelope and hands it to the request listener.
 */
package com.lorvovo.jh.api

import com.lorvovo.jh.model.TrackingInfo
import com.lorvovo.jh.response.DataResponse

import io.reactivex.functions.Consumer

internal class PackageTrackingInfoConsumer(private var callback: OnRequestListener<TrackingInfo>): Consumer<DataResponse<TrackingInfo>> {
    override fun accept(data: DataResponse<TrackingInfo>) {
        callback.onCallBack(data.data)
    }

}
