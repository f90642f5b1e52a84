/*
 * Address contract where country and state appear both as objects and as numeric ids, so
 * implementers hold both forms.
 */
package com.lorvovo.jh.model

interface IAddress {
    var address1: String
    var address2: String?
    var address3: String?
    var city: String
    var company: String?
    var country: Country?
    var countryId: Int
    var firstName: String
    var id: Int?
    var internationalState: String?
    var lastName: String
    var phoneNumber: String
    var state: State?
    var stateId: Int?
    var userId: Int?
    var zipCode: String
    var isDefault: Boolean
    /**
     * An Int, unlike the Boolean flags isDefault and isSelect.
     */
    var isInternational: Int
    var isSelect: Boolean
}
