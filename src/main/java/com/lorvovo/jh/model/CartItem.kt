/*
 * Describes one cart line as read by Gson, where properties without annotations use their own
 * names as JSON keys.
 */
package com.lorvovo.jh.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Java serialization of this class only succeeds if the ParametersItem and ItemAttributes values
 * are serializable too.
 */
data class CartItem(
    var id: String,
    var name: String,
    var price: Float,
    var quantity: Int,
    @SerializedName("id_variant") var idVariant: Int,
    @SerializedName("id_product") var idProduct: Int,
    @SerializedName("sub_category_id") var subCategoryId: Int,
    @SerializedName("image_path") var image: String,
    var url: String,
    var parameters: ArrayList<ParametersItem>,
    var attributes: ItemAttributes,
    @SerializedName("price_regular") var regularPrice: Float
) : Serializable {

}
