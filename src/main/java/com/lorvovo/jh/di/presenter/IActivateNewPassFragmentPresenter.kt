/*
 * Sets out setting a new password from one input field and handling an activation Intent that may
 * be null.
 */
package com.lorvovo.jh.di.presenter

import android.content.Intent

import com.google.android.material.textfield.TextInputLayout

interface IActivateNewPassFragmentPresenter {
    fun changePassword(textInputLayoutEditTextPass: TextInputLayout)
    fun activate(intent: Intent?)
}
