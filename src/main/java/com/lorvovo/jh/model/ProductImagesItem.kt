/*
 * Describes one product image read by Gson and exposes it through the shared media interfaces, so
 * image and video slides can be handled alike. It always reports a visible, non-video slide with
 * an empty video URL. It is the main image only when is_default_img is true.
 */
package com.lorvovo.jh.model

import com.google.gson.annotations.SerializedName

data class ProductImagesItem(
    @SerializedName("variant_id") val variantId: Int = 0,
    @SerializedName("alt_image") val altImage: String = "",
    @SerializedName("img_path") val imgPath: String = "",
    @SerializedName("combination_id") val combinationId: Int = 0,
    @SerializedName("product_id") val productId: Int = 0,
    var seekTo: Float = 0f,
    @SerializedName("is_default_img") val isDefaultImg: Boolean = false,
    @SerializedName("title_image") val titleImage: String = ""
) : IHasBothMedia, IHasCombinationId {

    override fun seekTo(seekTo: Float) {
        this.seekTo = seekTo
    }

    override fun seekTo(): Float {
        return seekTo
    }

    /**
     * Returns the combination_id value, through which the image can be matched to a product
     * combination.
     */
    override fun combinationId(): Int {
        return combinationId
    }

    override fun isVideo(): Boolean {
        return false
    }

    override fun isMainImage(): Boolean {
        return isDefaultImg
    }

    override fun getImagePath(): String {
        return imgPath
    }

    override fun urlVideo(): String {
        return ""
    }

    override fun isSlideVisible(): Boolean {
        return true
    }
}
