/*
 * Declares the password recovery action, which receives the email input layout.
 */
package com.lorvovo.jh.di.presenter

import com.google.android.material.textfield.TextInputLayout

interface IPassRecoveryPresenter {
    fun onRecoveryPassFragmentClicked(registrationEmail: TextInputLayout)
}
