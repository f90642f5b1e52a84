/*
 * Sets out the callbacks the delivery address presenter uses to return results: prefilling fields,
 * state and country lists, district lookups, success of the first checkout step, and an email that
 * may be null.
 */
package com.lorvovo.jh.di.presenter

import com.lorvovo.jh.model.CheckOutFirstStepResponse
import com.lorvovo.jh.model.CountryModel
import com.lorvovo.jh.model.DistrictInfo
import com.lorvovo.jh.model.StateModel

interface IDeliveryAddressFragmentView {

    fun updateFields(response: CheckOutFirstStepResponse)

    fun statesListCallback(data:ArrayList<StateModel>)
    fun countryListCallback(data:ArrayList<CountryModel>)

    fun districtInfoCallback(data: DistrictInfo)

    fun firstStepCheckOutSuccessCallback(checkOutFirstStepResponse: CheckOutFirstStepResponse)

    fun setEmail(email: String?)

}
