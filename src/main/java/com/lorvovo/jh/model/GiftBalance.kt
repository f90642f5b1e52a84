/*
 * Wraps a single Double balance amount in an immutable data class.
 */
package com.lorvovo.jh.model

data class GiftBalance(
    val value: Double
)
