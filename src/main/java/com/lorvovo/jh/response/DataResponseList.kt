/*
 * Generic paged list: data holds the items, and from, to and total describe their position in the
 * whole result.
 */
package com.lorvovo.jh.response

import com.google.gson.annotations.SerializedName
import java.util.ArrayList

class DataResponseList<T>(@SerializedName("data") var data: ArrayList<T>?,
                          @SerializedName("from") var from: Int,
                          @SerializedName("to") var to: Int,
                          @SerializedName("total") var total: Int)
