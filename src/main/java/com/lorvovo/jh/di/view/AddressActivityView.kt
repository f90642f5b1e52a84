package com.lorvovo.jh.di.view

import com.lorvovo.jh.model.BillingAddress
import com.lorvovo.jh.model.CountryModel
import com.lorvovo.jh.model.DistrictInfo
import com.lorvovo.jh.model.ShippingAddress
import com.lorvovo.jh.model.StateModel

interface AddressActivityView {
    /**
     * A null address together with isEdit false means a new address is being entered.
     */
    val shippingAddress: ShippingAddress?
    val billingAddress: BillingAddress?
    val isEdit: Boolean
    /**
     * Null lists are allowed, and the view must handle them.
     */
    fun countryListCallback(countryList: ArrayList<CountryModel>?)
    fun statesListCallback(stateList: ArrayList<StateModel>?)
    fun districtInfoCallback(info: DistrictInfo)
}
