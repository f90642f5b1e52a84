package com.lorvovo.jh.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.lorvovo.jh.R

/**
 * Tells a new user to open the activation link from the e-mail; its buttons call the host's
 * toAuthScreen and toMainActivity.
 */
class VerificationFragment : BaseFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The layout is inflated against the container but not attached; the fragment manager adds
        // it.
        return inflater.inflate(R.layout.fragment_verification, container, false)
    }
}
