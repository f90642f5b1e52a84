/*
 * Wraps one string under the JSON key "data"; it has no default, so callers must supply it.
 */
package com.lorvovo.jh.model

import com.google.gson.annotations.SerializedName

data class GooglePayData(
        @SerializedName("data")
        var data: String)
