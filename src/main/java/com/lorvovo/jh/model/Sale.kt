package com.lorvovo.jh.model

/**
 * Sale has no Gson annotations and is not Serializable, so it cannot travel in a Bundle as
 * Serializable.
 */
data class Sale(
        val price: Int = 0,
        val oldPrice: Int = 0,
        val percent: Int = 0,
        val isOneForAll: Boolean = false
)
