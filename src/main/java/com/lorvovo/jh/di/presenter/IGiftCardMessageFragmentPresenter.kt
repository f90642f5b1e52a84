/*
 * Declares one operation that reads recipient, sender, email and message values from six
 * TextInputLayout fields for a given GiftCard.
 */
package com.lorvovo.jh.di.presenter

import com.lorvovo.jh.model.GiftCard
import com.google.android.material.textfield.TextInputLayout

interface IGiftCardMessageFragmentPresenter {
    fun getValues(
        etTo: TextInputLayout,
        etLastNameTo: TextInputLayout,
        etEmail: TextInputLayout,
        etFrom: TextInputLayout,
        etLastNameFrom: TextInputLayout,
        etMessage: TextInputLayout,
        giftCardVariant: GiftCard
    )
}
