/*
 * Bundles a Firebase token with the device id and OS name under snake_case JSON keys.
 */
package com.lorvovo.jh.model

import com.google.gson.annotations.SerializedName

data class FirebaseData (
    @SerializedName("token")
    var token: String,
    @SerializedName("device_id")
    var deviceId: String,
    @SerializedName("os")
    var os: String
)
