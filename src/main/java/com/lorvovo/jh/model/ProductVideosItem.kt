/*
 * Describes one product video read by Gson and fits it to the same media interfaces as images. It
 * always reports a visible, non-main video slide, and both its playback URL and its image path are
 * taken from the nested VideoUrl.
 */
package com.lorvovo.jh.model

import com.google.gson.annotations.SerializedName

/**
 * videoUrl is the only property without a default, so building an instance in Kotlin requires a
 * VideoUrl.
 */
data class ProductVideosItem(
    @SerializedName("variant_id") val variantId: Int = 0,
    @SerializedName("combination_id") val combinationId: Int = 0,
    @SerializedName("product_id") val productId: Int = 0,
    var seekTo: Float = 0f,
    @SerializedName("video_url") val videoUrl: VideoUrl) : IHasBothMedia, IHasCombinationId {

    override fun seekTo(seekTo: Float) {
        this.seekTo = seekTo
    }

    override fun seekTo(): Float {
        return seekTo
    }

    override fun combinationId(): Int {
        return combinationId
    }

    override fun urlVideo(): String {
        return videoUrl.videoUrl
    }

    /**
     * Returns the VideoUrl screen value as the image path, which stands in for this video wherever
     * a picture is shown.
     */
    override fun getImagePath(): String {
        return videoUrl.screen
    }

    override fun isMainImage(): Boolean {
        return false
    }

    override fun isVideo(): Boolean {
        return true
    }

    override fun isSlideVisible(): Boolean {
        return true
    }
}
