/*
 * Lets an item give its combination id and say whether it is the main image.
 */
package com.lorvovo.jh.model

interface IHasCombinationId {
    fun combinationId(): Int
    fun isMainImage(): Boolean
}
