package com.lorvovo.jh.activity

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.lorvovo.jh.R
import com.lorvovo.jh.di.component.DrawerViewComponent
import com.lorvovo.jh.di.presenter.HelpFragmentPresenter
import com.lorvovo.jh.fragment.BaseFragment

import javax.inject.Inject

/**
 * Help and contact, opened from the drawer: the presenter lists the help pages in helpListView and
 * opens HelpActivity for the one tapped.
 */
class HelpFragment : BaseFragment() {

    @set:Inject
    var presenter: HelpFragmentPresenter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection runs in onCreate, before onViewCreated calls bind. The host activity must
        // provide a DrawerViewComponent.
        getComponent(DrawerViewComponent::class.java).inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_help, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The presenter finds helpListView through the activity, so the view is in place by now.
        presenter?.bind()
    }
}
