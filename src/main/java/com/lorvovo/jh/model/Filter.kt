/*
 * Describes the product filter options, a manufacturer list and a price, along with selection
 * state kept next to them.
 */
package com.lorvovo.jh.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import io.realm.annotations.Ignore

import java.io.Serializable
import java.util.ArrayList

data class Filter (
        @SerializedName("manufacturers")
        var manufacturers: ArrayList<Manufacturer>,
        @SerializedName("price")
        val price: Price
) : Serializable {

    /**
     * manufacturersChecked is declared outside the constructor, so equals, hashCode, copy and
     * toString ignore it.
     */
    @Expose
    var manufacturersChecked: ArrayList<Int>? = null

    @Ignore
    var countOfFilter: Int = 0

}
