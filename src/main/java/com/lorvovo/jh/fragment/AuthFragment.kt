/*
 * Runs the sign-in and registration screen. Two radio buttons show or hide the form containers,
 * and button clicks hand the form's input layouts to an injected presenter. onCreate injects the
 * presenter and then reads the launching intent. If the intent asks for the auth view, a flag is
 * set so that onViewCreated checks the login radio; otherwise the intent goes to
 * presenter.activate. The host activity must forward Facebook activity results through
 * setLoginFaceBookResult.
 */
package com.lorvovo.jh.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CompoundButton
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.TextView
import com.lorvovo.jh.R
import com.lorvovo.jh.di.component.AuthActivityComponent
import com.lorvovo.jh.di.presenter.AuthFragmentPresenter
import com.lorvovo.jh.utils.Utils
import com.google.android.material.textfield.TextInputLayout
import javax.inject.Inject

class AuthFragment :
    BaseFragment(),
    CompoundButton.OnCheckedChangeListener,
    View.OnClickListener {

    /**
     * Set during onCreate but used only in onViewCreated, once the radio button exists.
     */
    private var moveToLoginScreen = false

    /**
     * Filled by setter injection from AuthActivityComponent. Because it is nullable, every call
     * goes through safe access.
     */
    @set:Inject var presenter: AuthFragmentPresenter? = null

    @Override
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            // The host activity must expose an AuthActivityComponent through getComponent.
            getComponent(AuthActivityComponent::class.java).inject(this)
        }
        // Runs after injection, because the non-auth path hands the intent to the presenter.
        parseDataFromIntent()
    }

    @Override
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_auth, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        Utils.setAgreementsClickable(context, requireView().findViewById<TextView>(R.id.signInPrivacy))
        Utils.setAgreementsClickable(context, requireView().findViewById<TextView>(R.id.signUpPrivacy))
        // Both radios share this fragment as their listener, and onCheckedChanged tells them apart
        // by id.
        requireView().findViewById<RadioButton>(R.id.showRegisterFields).setOnCheckedChangeListener(this)
        requireView().findViewById<RadioButton>(R.id.showLoginFields).setOnCheckedChangeListener(this)
        requireView().findViewById<Button>(R.id.signIn).setOnClickListener(this)
        requireView().findViewById<Button>(R.id.signInFb).setOnClickListener(this)
        requireView().findViewById<Button>(R.id.register).setOnClickListener(this)
        if (moveToLoginScreen) {
            // Checking the radio here fires onCheckedChanged, which makes secondGroupContainer
            // visible.
            requireView().findViewById<RadioButton>(R.id.showLoginFields).isChecked = true
        }
    }

    @Override
    override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        // Each radio controls its own container: the register radio shows firstGroupContainer and
        // the login radio shows secondGroupContainer. Unchecking a radio hides its container.
        when (button.id) {
            R.id.showRegisterFields -> requireView().findViewById<LinearLayout>(R.id.firstGroupContainer).visibility =
                if (isChecked) View.VISIBLE else View.GONE
            R.id.showLoginFields -> requireView().findViewById<LinearLayout>(R.id.secondGroupContainer).visibility =
                if (isChecked) View.VISIBLE else View.GONE
        }
    }

    @Override
    override fun onClick(button: View) {
        when (button.id) {
            // The presenter receives the TextInputLayouts themselves rather than strings and reads
            // the values itself.
            R.id.signIn -> presenter?.login(
                requireView().findViewById<TextInputLayout>(R.id.signInEmailInputLayout),
                requireView().findViewById<TextInputLayout>(R.id.signInPasswordInputLayout)
            )
            R.id.register -> presenter?.register(
                requireView().findViewById<TextInputLayout>(R.id.firstNameInputLayout),
                requireView().findViewById<TextInputLayout>(R.id.lastNameInputLayout),
                requireView().findViewById<TextInputLayout>(R.id.emailInputLayout),
                requireView().findViewById<TextInputLayout>(R.id.passwordInputLayout)
            )
            // The fragment itself is handed over, and the results of this flow are expected back
            // through setLoginFaceBookResult.
            R.id.signInFb -> presenter?.loginFb(this)
        }
    }

    /**
     * The host activity's result handling must call this. The arguments are forwarded unchanged.
     */
    fun setLoginFaceBookResult(requestCode: Int, resultCode: Int, data: Intent?) {
        presenter?.onActivityResult(requestCode, resultCode, data)
    }

    private fun parseDataFromIntent() {
        val extras: Bundle? = activity?.intent?.extras
        // For example, an intent with showAuth=1 sets the flag and skips activate. If showAuth is
        // absent it defaults to 0, and activate runs. With no extras at all, activate also runs.
        if (extras != null && activity != null && activity?.intent != null) {
            if (activity?.intent?.getIntExtra("showAuth", 0) == 1) {
                moveToLoginScreen = true
                return
            }
        }
        presenter?.activate(activity?.intent)
    }

}
