/*
 * Lets the user set a new password. On a fresh creation the presenter is injected from
 * AuthActivityComponent, then it is activated with the host activity's intent. The save button
 * passes the new-password input layout to the presenter's changePassword.
 */
package com.lorvovo.jh.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button

import com.lorvovo.jh.R
import com.lorvovo.jh.di.component.AuthActivityComponent
import com.lorvovo.jh.di.presenter.ChangePassFragmentPresenter
import com.google.android.material.textfield.TextInputLayout

import javax.inject.Inject

class ChangePassFragment : BaseFragment() {

    @set:Inject
    var presenter: ChangePassFragmentPresenter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection runs only when there is no saved state, so after a restore the presenter stays
        // null and the safe calls skip both activate and changePassword.
        if (savedInstanceState == null) {
            getComponent(AuthActivityComponent::class.java).inject(this)
        }
        presenter?.activate(activity?.intent)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        // Inflates with a null parent, so the root's layout params are not resolved against the
        // container.
        return inflater.inflate(R.layout.fragment_password_assis, null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<Button>(R.id.saveNewPassBtn).setOnClickListener {
            presenter?.changePassword(requireView().findViewById<TextInputLayout>(R.id.newPassInputLayout))
        }
    }
}
