/*
 * Passes the billing address list to the listener still inside its DataResponseList wrapper,
 * unlike GetCountriesConsumer, which unwraps data first.
 */
package com.lorvovo.jh.api

import com.lorvovo.jh.model.BillingAddress
import com.lorvovo.jh.response.DataResponseList
import io.reactivex.functions.Consumer

internal class GetBillingAddressesConsumer<out T>(private val callBack: OnRequestListener<DataResponseList<BillingAddress>>) : Consumer<DataResponseList<BillingAddress>> {
    override fun accept(list: DataResponseList<BillingAddress>) {
        callBack.onCallBack(list)
    }
}
