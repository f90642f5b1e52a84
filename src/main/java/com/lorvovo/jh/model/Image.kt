/*
 * Holds one product image as a Realm-stored record that Gson fills from snake_case JSON keys, and
 * presents it through the IHasBothMedia interface as media that is not a video. getImagePath
 * returns its path, and it always reports itself as visible in a slide. It also carries a seek
 * position that callers can set and read.
 */
package com.lorvovo.jh.model

import com.google.gson.annotations.SerializedName
import io.realm.RealmObject
import java.io.Serializable

open class Image : RealmObject, Serializable, IHasBothMedia {

    constructor(
            variantId: Int = 0, altImage: String = "",
            imgPath: String = "", combinationId: Int = 0,
            productId: Int = 0, seekTo: Float = 0f,
            isDefaultImg: Boolean = false,
            titleImage: String="") {
        this.variantId = variantId
        this.altImage = altImage
        this.imgPath = imgPath
        this.combinationId = combinationId
        this.productId = productId
        this.seekTo = seekTo
        this.isDefaultImg = isDefaultImg
        this.titleImage = titleImage
    }

    // Realm needs a no-argument constructor
    constructor() : this(0, "", "", 0, 0, 0f, false, "")

    @SerializedName("variant_id")
    var variantId: Int = 0
    @SerializedName("alt_image")
    var altImage: String = ""
    @SerializedName("img_path")
    var imgPath: String = ""
    @SerializedName("combination_id")
    var combinationId: Int = 0
    @SerializedName("product_id")
    var productId: Int = 0
    /**
     * This field has no SerializedName, so Gson matches it by its own name; when the key is
     * missing it stays at 0f.
     */
    var seekTo: Float = 0f
    @SerializedName("is_default_img")
    var isDefaultImg: Boolean = false
    @SerializedName("title_image")
    var titleImage: String = ""


    override fun isVideo() = false

    override fun urlVideo() = ""

    /**
     * Stores the value in the seekTo field, and the no-argument overload below returns it
     * unchanged.
     */
    override fun seekTo(value: Float) {
        seekTo = value
    }

    override fun seekTo() = seekTo

    override fun getImagePath(): String {
        return imgPath
    }

    override fun isSlideVisible() = true
}
