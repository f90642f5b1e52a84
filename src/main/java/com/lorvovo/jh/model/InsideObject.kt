/*
 * Wraps cart line-spool data. Gson fills the first field from either "line_spool" or "linespool",
 * and the double variant is nullable.
 */
package com.lorvovo.jh.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class InsideObject(
   @SerializedName(value = "line_spool", alternate = ["linespool"])
   var lineSpoolingFromCart: LineSpoolingFromCart,
   @SerializedName("line_spool_double")
   var lineSpoolingDoubleFromCart: LineSpoolingFromCart?
) : Serializable {
}
