/*
 * Holds one search result's title, URL, image and type, each defaulting to an empty string.
 */
package com.lorvovo.jh.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The properties are var, so a result can be changed after Gson builds it.
 */
data class SearchItem constructor(@field:SerializedName("title") var title: String = "",
                                  @field:SerializedName("url") var url: String = "",
                                  @field:SerializedName("image") var image: String = "",
                                  @field:SerializedName("type") var type: String = "") : Serializable
