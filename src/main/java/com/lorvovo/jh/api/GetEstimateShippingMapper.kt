/*
 * Gives a cart without an estimate an empty one, then returns that same changed instance, so later
 * steps see a non-null estimate.
 */
package com.lorvovo.jh.api

import com.lorvovo.jh.model.Cart
import com.lorvovo.jh.model.EstimateShipping

import io.reactivex.functions.Function

internal object GetEstimateShippingMapper : Function<Cart, Cart> {
    override fun apply(it: Cart): Cart {

        if (it.estimateShipping == null)
            it.estimateShipping = EstimateShipping()

        return it
    }

}
