/*
 * Search payload serialized with the keys term, id_man and id_assortment.
 */
package com.lorvovo.jh.response

import com.google.gson.annotations.SerializedName

data class SearchBody (
    @SerializedName("term")
    var term: String?,
    @SerializedName("id_man")
    var idMan: Int,
    @SerializedName("id_assortment")
    var idAssortment: Int
)
