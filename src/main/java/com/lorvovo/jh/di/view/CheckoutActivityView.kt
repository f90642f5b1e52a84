/*
 * Checkout screen contract that holds the first checkout step's response, which may be null.
 */
package com.lorvovo.jh.di.view

import com.lorvovo.jh.model.CheckOutFirstStepResponse

interface CheckoutActivityView {
    var checkOutData: CheckOutFirstStepResponse?
}
