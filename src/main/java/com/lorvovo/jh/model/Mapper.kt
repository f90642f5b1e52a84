package com.lorvovo.jh.model

import com.lorvovo.jh.utils.Utils

/**
 * A null defAddress leaves every address field null. A stateId of 0 is treated as having no state,
 * so stateId becomes null and isInternational is forced to 1. Only when defAddress is null does
 * the stateId check compare null with 0, which gives a null stateId and a null isInternational.
 */
fun User.toCheckoutModel(defAddress: ShippingAddress?) = CheckoutModel(
    email = email,
    firstName = name,
    lastName = defAddress?.lastName,
    company = Utils.getNullableString(defAddress?.company),
    address1 = defAddress?.address1,
    address2 = Utils.getNullableString(defAddress?.address2),
    address3 = Utils.getNullableString(defAddress?.address3),
    stateId = if (defAddress?.stateId != 0) defAddress?.stateId else null,
    countryId = defAddress?.countryId,
    city = defAddress?.city,
    internationalState = Utils.getNullableString(defAddress?.internationalState),
    zipCode = defAddress?.zipCode,
    phoneNumber = defAddress?.phoneNumber,
    idAddress = defAddress?.id,
    isDefault = defAddress?.isDefault,
    isInternational = if (defAddress?.stateId == 0) 1 else defAddress?.isInternational
)

/**
 * This is a field-for-field copy into the snake_case names that InternationalBillingAddress uses.
 */
fun BillingAddress.toInternationalAddress() = InternationalBillingAddress(
    country = country,
    address3 = address3,
    address2 = address2,
    city = city,
    address1 = address1,
    last_name = lastName,
    zip_code = zipCode,
    user_id = userId,
    company = company,
    phone_number = phoneNumber,
    state = state,
    first_name = firstName,
    countryId = countryId,
    id = id,
    isDefault = isDefault,
    isInternational = isInternational,
    isSelect = isSelect,
    internationalState = internationalState
)

fun ShippingAddress.toInternationalAddress() = InternationalShippingAddress(
    countryId = countryId,
    country = country,
    state = state,
    internationalState = internationalState,
    address1 = address1,
    address2 = address2,
    address3 = address3,
    city = city,
    first_name = firstName,
    last_name = lastName,
    zip_code = zipCode,
    user_id = userId,
    company = company,
    phone_number = phoneNumber,
    id = id,
    isInternational = isInternational,
    isSelect = isSelect,
    isDefault = isDefault
)

/**
 * Every field except internationalState comes from the request itself. billingAddress supplies
 * only the international state, so the two must describe the same address.
 */
fun CreditCardRequest.toInternationalCreditCardRequest(billingAddress: BillingAddress) = InternationalCreditCardRequest(
    cardName = cardName,
    nonce = nonce,
    idAuthorizeCim = idauthorizecim,
    idCardConnect = idCardconnectCard,
    isSavedForFuture = isSavedForFuture,
    address1 = address1,
    address2 = address2,
    address3 = address3,
    city = city,
    countryId = countryId,
    last_name = lastName,
    zip_code = zipCode,
    company = company,
    phone_number = phoneNumber,
    first_name = firstName,
    internationalState = billingAddress.internationalState,
    idBillingAddress = billingAddressId,
    isDefault = isDefault,
    isDefaultBilling = isDefaultBilling

)
