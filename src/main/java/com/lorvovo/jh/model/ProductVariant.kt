package com.lorvovo.jh.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The product a variant belongs to, and the answer to a wait-list request (the product page logs
 * its name and id).
 */
class ProductVariant(
    @SerializedName("name") val name: String? = null,
    @SerializedName("id") val id: Int? = null
) : Serializable
