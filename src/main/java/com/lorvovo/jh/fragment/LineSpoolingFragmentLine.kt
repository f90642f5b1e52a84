/*
 * Shows one line item's name and image and hands the item, its position and the view to an
 * injected presenter. newInstance stores these in the argument bundle, onCreate reads them back,
 * and onViewCreated fills in the title and image before binding the presenter. Injection happens
 * in onCreate on a fresh create, or in onViewCreated if the presenter is still null.
 */
package com.lorvovo.jh.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.lorvovo.jh.R
import com.lorvovo.jh.di.component.LineSpoolingMenuActivityComponent
import com.lorvovo.jh.di.presenter.LineSpoolingFragmentLinePresenter
import com.lorvovo.jh.model.LineSpooling
import com.lorvovo.jh.utils.GlideApp

import kotlinx.android.synthetic.main.fragment_choose_a_line.view.*

import javax.inject.Inject

import kotlin.jvm.JvmStatic

private const val MODEL = "model"
private const val POS = "pos"

class LineSpoolingFragmentLine : BaseFragment() {

    @set:Inject
    var presenter: LineSpoolingFragmentLinePresenter? = null
    private lateinit var lineSpooling: LineSpooling
    private var pos: Int = 0
    lateinit var name: String
    var img: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Injection runs here on a fresh create; when restoring from saved state it runs in
        // onViewCreated, once the activity has built the component.
        if (savedInstanceState == null) {
            getComponent(LineSpoolingMenuActivityComponent::class.java).inject(this)
        }
        arguments?.let {
            // If arguments are null, these lateinit fields stay unset and onViewCreated throws on
            // first access, so instances need to come from newInstance. A missing item name falls
            // back to an empty string.
            lineSpooling = it.getSerializable(MODEL) as LineSpooling
            pos = it.getInt(POS)
            name = it.getString("item") ?: ""
            img = it.getString("img")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_choose_a_line, null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (presenter == null) getComponent(LineSpoolingMenuActivityComponent::class.java).inject(this)

        requireView().prodTxt.text = name
        // Glide loads img into the product image view. activity!! throws if the fragment has no
        // activity at this point.
        GlideApp.with(activity!!).load(img)
            .into(requireView().prodImg)

        // bind receives the model, the position and the view before initView runs on the same
        // view.
        presenter?.bind(lineSpooling, pos,view)
        presenter?.initView(view)
    }

    companion object {
        @JvmStatic
        fun newInstance(
            lineSpooling: LineSpooling,
            pos: Int,
            name: String,
            img: String?
        ): LineSpoolingFragmentLine{
            val fragment = LineSpoolingFragmentLine()
            val args = Bundle()
            // These keys must match the ones read in onCreate.
            args.putInt(POS, pos)
            args.putSerializable(MODEL, lineSpooling)
            args.putString("item", name)
            args.putString("img", img)
            fragment.arguments = args
            return fragment
        }

    }
}
