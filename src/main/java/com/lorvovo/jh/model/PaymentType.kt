/*
 * Lists payment methods, each tied to a fixed integer value.
 */
package com.lorvovo.jh.model

enum class PaymentType(val value: Int) {
    PAY_PAL(1),
    CREDIT_CARD(2),
    FREE_ORDER(3),
    GOOGLE_PAY(5)
}
