package com.lorvovo.jh.di.view

import com.lorvovo.jh.model.BillingAddress
import com.lorvovo.jh.model.CountryModel
import com.lorvovo.jh.model.DistrictInfo
import com.lorvovo.jh.model.ShippingAddress
import com.lorvovo.jh.model.StateModel

interface AddressActivityView {
    /**
     * isEdit false means a new address is being entered; the addresses are read only when editing.
     */
    fun getShippingAddress(): ShippingAddress
    fun getBillingAddress(): BillingAddress
    fun isEdit(): Boolean
    fun countryListCallback(countryList: ArrayList<CountryModel>)
    fun statesListCallback(stateList: ArrayList<StateModel>)
    fun districtInfoCallback(info: DistrictInfo)
}
