package com.lorvovo.jh.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.lorvovo.jh.R
import com.lorvovo.jh.di.component.LineSpoolingMenuActivityComponent
import com.lorvovo.jh.di.presenter.MultiLineSpoolingFragmentPresenter

import javax.inject.Inject

/**
 * Shown after a reel is spooled: the reels of the item with their state, and the choice of the
 * same line on the next reels, a different line or no line; the injected presenter does the work.
 */
class MultiLineSpoolingFragment : BaseFragment() {

    var presenter: MultiLineSpoolingFragmentPresenter? = null
        @Inject set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection runs in onCreate so the presenter is set before onViewCreated binds it. The
        // host must provide LineSpoolingMenuActivityComponent.
        getComponent(LineSpoolingMenuActivityComponent::class.java).inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_multi_line_spooling, null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // If injection left the presenter null, the view stays unbound and shows only the layout.
        presenter?.bind(view)
    }
}
