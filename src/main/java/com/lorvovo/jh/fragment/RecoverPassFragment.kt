/*
 * Password recovery screen. The injected presenter is set in onCreate. When the button is tapped,
 * the presenter receives the TextInputLayout itself, not its text, so reading the address and
 * acting on that field are left to the presenter.
 */
package com.lorvovo.jh.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import com.lorvovo.jh.R
import com.lorvovo.jh.di.component.AuthActivityComponent
import com.lorvovo.jh.di.presenter.PassRecoveryFragmentPresenter
import com.google.android.material.textfield.TextInputLayout
import javax.inject.Inject

/**
 * Password recovery: the entered e-mail goes to the presenter, which asks the server to mail a
 * reset link.
 */
class RecoverPassFragment : BaseFragment() {

    @set:Inject
    var presenter: PassRecoveryFragmentPresenter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection here sets presenter before any tap can reach the click handler below.
        getComponent(AuthActivityComponent::class.java).inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_recover_pass, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<Button>(R.id.recoverPassBtn).setOnClickListener {
            // With a null presenter the tap does nothing. The layout is looked up again on each
            // tap from the view captured at creation.
            presenter?.onRecoveryPassFragmentClicked(view.findViewById<TextInputLayout>(R.id.recoverEmailInputLayout))
        }
    }
}
