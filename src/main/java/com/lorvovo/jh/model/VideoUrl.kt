/*
 * Holds one video entry; only videoUrl is renamed, as its JSON key is video_url.
 */
package com.lorvovo.jh.model

import com.google.gson.annotations.SerializedName

data class VideoUrl(
    val id: Int = 0,
    val title: String = "",
    @SerializedName("video_url")
    val videoUrl: String = "",
    val screen: String = ""
)
