/*
 * Package-tracking screen contract that receives updated tracking information.
 */
package com.lorvovo.jh.di.view

import com.lorvovo.jh.model.TrackingInfo

interface ITrackPackageView {
    fun updatePackage(trackingInfo: TrackingInfo)
}
