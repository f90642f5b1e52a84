/*
 * Presenter for the password recovery screen. On a click it registers an email-pattern rule on the
 * given input field, then validates the form. If validation passes and no request is running, it
 * sends the entered email to the recovery API. The callback stops the progress bar and shows the
 * server's message in a dialog.
 */
package com.lorvovo.jh.di.presenter

import android.content.Context
import android.util.Patterns

import com.lorvovo.jh.R
import com.lorvovo.jh.activity.BaseActivity
import com.lorvovo.jh.api.ApiManager
import com.lorvovo.jh.di.view.AuthActivityView
import com.lorvovo.jh.model.Message
import com.lorvovo.jh.utils.DialogUtil
import com.lorvovo.jh.utils.IProgressBar
import com.basgeekball.awesomevalidation.AwesomeValidation
import com.google.android.material.textfield.TextInputLayout

import javax.inject.Inject

class PassRecoveryFragmentPresenter @Inject
constructor(view: AuthActivityView, private val apiManager: ApiManager, private val mAwesomeValidation: AwesomeValidation) : IPassRecoveryPresenter {



    // The view must be both a Context and a BaseActivity, and that activity must implement
    // IProgressBar.
    private val context: Context = view as Context
    private val activity: BaseActivity = view as BaseActivity
    private var progressBar: IProgressBar = activity as IProgressBar
    private var email: String? = null


    // Clears any progress left running on the activity when the presenter is created.
    init {
        progressBar.endProgress()
    }


    override fun onRecoveryPassFragmentClicked(registrationEmail : TextInputLayout) {
        mAwesomeValidation.addValidation(activity, registrationEmail.id, Patterns.EMAIL_ADDRESS, R.string.email_not_valid)
        email = registrationEmail.editText!!.text.toString()

        // The progress bar's lock state stops a second request while one is pending.
        if (!progressBar.isLock() && mAwesomeValidation.validate()) {
            progressBar.beginProgress()
            apiManager.recoveryPass(context, registrationEmail.editText!!.text.toString(), ::registerUserCallBack)
        }
    }

    // A null response only stops the progress bar, and no dialog is shown.
    private fun registerUserCallBack(callback: Message?) {
        progressBar.endProgress()
        if (callback != null) {
            DialogUtil(context, null, callback.message).show(null)
        }
    }
}
