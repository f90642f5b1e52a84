/*
 * Pairs the placed order with the resulting cart and an optional user.
 */
package com.lorvovo.jh.response

import com.lorvovo.jh.model.Cart
import com.lorvovo.jh.model.Order
import com.lorvovo.jh.model.User

open class CheckoutResponse (var order: Order, var cart: Cart, var user: User? = null)
