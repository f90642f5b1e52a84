/*
 * Holds one push notification read from JSON, keeping its text, start time, images, url_type and
 * url_param as raw strings, and implements Serializable so instances can be passed whole.
 */
package com.lorvovo.jh.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Only id lacks a default value, and image alone is nullable, so callers must handle null there.
 */
data class PushNotification(
    @SerializedName("id")
    val id: Int,
    @SerializedName("name")
    val name: String = "",
    @SerializedName("title")
    val title: String = "",
    @SerializedName("body")
    val body: String = "",
    @SerializedName("start_datetime")
    val startDatetime: String = "",
    @SerializedName("push_notification_image")
    val pushNotificationImage: String = "",
    @SerializedName("url_type")
    val urlType: String = "",
    @SerializedName("url_param")
    val urlParam: String = "",
    @SerializedName("image")
    val image: String? = ""
) : Serializable
