/*
 * Inflates the category layout and hands its expandable list to an injected presenter that fills
 * it. Injection runs in onCreate on a fresh create, and again in onViewCreated whenever the
 * presenter is still null. Binding happens only after the presenter exists.
 */
package com.lorvovo.jh.ui.old

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ExpandableListView

import com.lorvovo.jh.R
import com.lorvovo.jh.di.component.DrawerViewComponent
import com.lorvovo.jh.fragment.BaseFragment

import javax.inject.Inject

class OldCategoryFragment : BaseFragment() {

    @set:Inject
    var presenterOld: OldCategoryFragmentPresenter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection runs here on a fresh create; a restored fragment is injected in onViewCreated,
        // once its activity has built the component.
        if (savedInstanceState == null) {
            getComponent(DrawerViewComponent::class.java).inject(this)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_category, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Covers the restored case and any create where injection left the presenter null.
        if (presenterOld == null) getComponent(DrawerViewComponent::class.java).inject(this)
        presenterOld?.let {
            val expListView: ExpandableListView = requireView()
                .findViewById<ExpandableListView>(R.id.expandableLV)
            // The list must be bound before the presenter's category callback runs, because that
            // callback writes to its lateinit list field.
            it.bindFragment(expListView)
        }

    }
}
