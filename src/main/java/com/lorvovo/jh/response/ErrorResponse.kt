/*
 * Lists validation errors, each grouping its messages under a field name.
 */
package com.lorvovo.jh.response

import java.util.ArrayList

data class ErrorResponse(val errors: ArrayList<Errors>?) {

    data class Errors(
        val field: String?,
        val errors: ArrayList<String>?
    )
}
