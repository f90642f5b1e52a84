/*
 * One comparison row: a label plus two values, each defaulting to "-".
 */
package com.lorvovo.jh.model

data class CompareItemsCustomModel(
    var bulletName: String? = "",
    var thisItemValue: String? = "-",
    var comparedItemValue: String? = "-"
)
