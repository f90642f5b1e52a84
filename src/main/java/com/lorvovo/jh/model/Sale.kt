package com.lorvovo.jh.model

import java.io.Serializable

/**
 * Sale has no Gson annotations. It is Serializable, so it travels in a Bundle with the buy-x-get
 * sale that holds it.
 */
data class Sale(
        val price: Int = 0,
        val oldPrice: Int = 0,
        val percent: Int = 0,
        val isOneForAll: Boolean = false
) : Serializable
