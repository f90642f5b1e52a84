/*
 * A manufacturer record that Gson fills from JSON, with product count, link and selection flag;
 * ModelHasId exposes its id.
 */
package com.lorvovo.jh.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Every parameter has a default, so Kotlin also emits a no-argument constructor.
 */
data class Manufacturer(
    @field:SerializedName("name")
    val name: String = "",
    @field:SerializedName("id")
    override val id: Int = 0,
    @field:SerializedName("product_count")
    var count: Int = 0,
    @field:SerializedName("uri")
    var url: String = "",
    @field:SerializedName("is_selected")
    var isSelected: Boolean = false
) : Serializable,
    ModelHasId
