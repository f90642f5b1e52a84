/*
 * Extension functions that copy user, address and card data into checkout and international
 * request models field by field. Each call builds a new object and does not modify the receiver.
 */
package com.lorvovo.jh.model

import com.lorvovo.jh.utils.Utils

/**
 * Takes the email from the user and the ship fields from the optional default address. With a null
 * address every field except email is null. A stateId of 0 means there is no state, so shipStateId
 * becomes null and isShippingInternational is forced to 1. For example, stateId 0 gives null and
 * 1, while stateId 5 gives 5 and the address's own isInternational.
 */
fun User.toCheckoutModel(defAddress: ShippingAddress?) = CheckoutModel(
    email = email,
    shipFirstName = defAddress?.firstName,
    shipLastName = defAddress?.lastName,
    shipCompany = Utils.getNullableString(defAddress?.company),
    shipAddress1 = defAddress?.address1,
    shipAddress2 = Utils.getNullableString(defAddress?.address2),
    shipAddress3 = Utils.getNullableString(defAddress?.address3),
    shipStateId = if (defAddress?.stateId != 0) defAddress?.stateId else null,
    shipCountryId = defAddress?.countryId,
    shipCity = defAddress?.city,
    shipInternationalState = Utils.getNullableString(defAddress?.internationalState),
    shipZipCode = defAddress?.zipCode,
    shipPhoneNumber = defAddress?.phoneNumber,
    id = defAddress?.id,
    isDefAddr = defAddress?.isDefault,
    isShippingInternational = if (defAddress?.stateId == 0) 1 else defAddress?.isInternational
)

/**
 * Copies each field with the same name from the billing address into its international form.
 */
fun BillingAddress.toInternationalAddress() = InternationalBillingAddress(
    country = country,
    address3 = address3,
    address2 = address2,
    city = city,
    address1 = address1,
    lastName = lastName,
    zipCode = zipCode,
    userId = userId,
    company = company,
    phoneNumber = phoneNumber,
    state = state,
    firstName = firstName,
    countryId = countryId,
    id = id,
    isDefault = isDefault,
    isInternational = isInternational,
    isSelect = isSelect,
    internationalState = internationalState
)

/**
 * Copies the shipping address into its international form, one field with the same name at a time.
 */
fun ShippingAddress.toInternationalAddress() = InternationalShippingAddress(
    countryId = countryId,
    country = country,
    state = state,
    internationalState = internationalState,
    address1 = address1,
    address2 = address2,
    address3 = address3,
    city = city,
    firstName = firstName,
    lastName = lastName,
    zipCode = zipCode,
    userId = userId,
    company = company,
    phoneNumber = phoneNumber,
    id = id,
    isInternational = isInternational,
    isSelect = isSelect,
    isDefault = isDefault
)

/**
 * Copies the receiver's card and address fields. internationalState is the one field read from the
 * billingAddress argument instead of the request.
 */
fun CreditCardRequest.toInternationalCreditCardRequest(billingAddress: BillingAddress) = InternationalCreditCardRequest(
    cardName = cardName,
    nonce = nonce,
    idauthorizecim = idauthorizecim,
    idCardconnectCard = idCardconnectCard,
    isSavedForFuture = isSavedForFuture,
    address1 = address1,
    address2 = address2,
    address3 = address3,
    city = city,
    countryId = countryId,
    lastName = lastName,
    zipCode = zipCode,
    company = company,
    phoneNumber = phoneNumber,
    firstName = firstName,
    internationalState = billingAddress.internationalState,
    billingAddressId = billingAddressId,
    isDefault = isDefault,
    isDefaultBilling = isDefaultBilling

)
