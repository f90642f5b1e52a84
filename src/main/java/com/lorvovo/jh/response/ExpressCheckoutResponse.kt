/*
 * Holds a token, a PayPal link and the order id returned for express checkout.
 */
package com.lorvovo.jh.response

import com.google.gson.annotations.SerializedName

open class ExpressCheckoutResponse(var TOKEN: String,
                                   @SerializedName("paypal_link")var paypalLink: String,
                                   @SerializedName("order_id")var orderId: Int)
