/*
 * Sets out sign-in and registration: email and password login, registration from four fields,
 * Facebook login started from a fragment, and forwarding of activity results and of an intent that
 * may be null.
 */
package com.lorvovo.jh.di.presenter

import android.content.Intent

import com.lorvovo.jh.fragment.BaseFragment
import com.google.android.material.textfield.TextInputLayout

interface IAuthFragmentPresenter {
    fun activate(intent: Intent?)
    fun loginFb(fragment: BaseFragment)
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)
    fun register(firstNameInputLayout: TextInputLayout, lastNameInputLayout: TextInputLayout, emailInputLayout: TextInputLayout, passwordInputLayout: TextInputLayout)
    fun login(emailInputLayout: TextInputLayout, passwordInputLayout: TextInputLayout)
}
