/*
 * Resets a password from an incoming link. activate reads a token and an email from the intent's
 * data string. changePassword validates the new password, then sends it with that token and email
 * through ApiManager. passwordSavedCallBack ends the progress, shows the server message and, once
 * the user agrees, swaps in AuthFragment. The view must be both a Context and a BaseActivity, and
 * activate must fill the lateinit token and email before changePassword runs.
 */
package com.lorvovo.jh.di.presenter

import android.content.Context
import android.content.Intent
import com.lorvovo.jh.R
import com.lorvovo.jh.activity.BaseActivity
import com.lorvovo.jh.api.ApiManager
import com.lorvovo.jh.di.view.AuthActivityView
import com.lorvovo.jh.fragment.AuthFragment
import com.lorvovo.jh.model.Message
import com.lorvovo.jh.utils.DialogUtil
import com.lorvovo.jh.utils.IProgressBar
import com.basgeekball.awesomevalidation.AwesomeValidation
import com.google.android.material.textfield.TextInputLayout
import javax.inject.Inject

class ChangePassFragmentPresenter @Inject constructor(private val view: AuthActivityView, private val apiManager: ApiManager,
                                                      private val mAwesomeValidation: AwesomeValidation) : IActivateNewPassFragmentPresenter {
    private val context: Context = view as Context
    private val activity: BaseActivity = view as BaseActivity
    private var progressBar: IProgressBar = view as BaseActivity
    private lateinit var token: String
    private lateinit var email: String

    init {
        progressBar.endProgress()
    }

    override fun activate(intent: Intent?) {
        // Only data strings containing "jandhpass" are parsed, so otherwise token and email stay
        // unset. Segment 2 after splitting on "/" becomes the token and segment 3 the email, and a
        // string with fewer than four segments throws.
        if (intent?.dataString?.isNotEmpty() == true && intent.dataString!!.contains("jandhpass")) {
            val params = intent.dataString?.split("/")
            token = params!![2]
            email = params[3]
        }
    }

    override fun changePassword(password: TextInputLayout) {
        // The pattern accepts any text of six or more characters, so "abcde" fails and "abcdef"
        // passes.
        mAwesomeValidation.addValidation(activity, password.id, "^.{6,}$", R.string.password_is_too_short)
        // No request is sent while the progress bar reports a lock, or when validation fails.
        if (!progressBar.isLock() && mAwesomeValidation.validate()) {
            progressBar.beginProgress()
            apiManager.changePassword(context, password.editText!!.text.toString(), token, password.editText!!.text.toString(),
                    email, ::passwordSavedCallBack)
        }
    }

    private fun passwordSavedCallBack(callback: Message?) {
        progressBar.endProgress()
        // A null result only ends the progress, with no dialog.
        if (callback != null) {
            DialogUtil(context, null, callback.message).show(object : DialogUtil.DialogPositiveCallback {
                override fun onAgree() {
                    // The showAuth extra is put on the activity's intent before AuthFragment
                    // replaces the current fragment.
                    activity.intent!!.putExtra("showAuth", 1)
                    activity.changeFragment(AuthFragment())
                }
            })
        }
    }
}
