/*
 * Shows a product entry's name and image for a line and drives an injected products presenter with
 * it. newInstance puts the model, name and image into the arguments, and onCreate reads them back.
 * onViewCreated sets the title and image, then calls bind, initView and setProdName on the
 * presenter in that order. When onCreate skips injection on restore, onViewCreated injects if the
 * presenter is still null.
 */
package com.lorvovo.jh.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.lorvovo.jh.R
import com.lorvovo.jh.di.component.LineSpoolingMenuActivityComponent
import com.lorvovo.jh.di.presenter.LineSpoolingFragmentProductsPresenter
import com.lorvovo.jh.model.LineSpooling
import com.lorvovo.jh.utils.GlideApp

import kotlinx.android.synthetic.main.fragment_choose_a_line.view.*

import javax.inject.Inject

import kotlin.jvm.JvmStatic

private const val MODEL = "model"

class LineSpoolingFragmentProducts : BaseFragment() {

    private lateinit var lineSpooling: LineSpooling
    lateinit var name: String
    var img: String? = null
    @set:Inject var presenter: LineSpoolingFragmentProductsPresenter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Injection runs here on a fresh create; a restored instance is injected in onViewCreated,
        // once the activity has built the component.
        if (savedInstanceState == null) {
            getComponent(LineSpoolingMenuActivityComponent::class.java).inject(this)
        }
        arguments?.let {
            // Without arguments, the lateinit lineSpooling and name stay unset and onViewCreated
            // throws when reading them. A missing item name becomes an empty string.
            lineSpooling = it.getSerializable(MODEL) as LineSpooling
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
        // The image is loaded only while the fragment has an activity; otherwise the image view is
        // left as inflated.
        activity?.let {
            GlideApp.with(it).load(img)
                .into(requireView().prodImg)
        }

        presenter?.bind(lineSpooling)
        presenter?.initView(view)
        // Passes the presenter the same name and image shown above.
        presenter?.setProdName(name, img)
    }

    companion object {
        @JvmStatic
        fun newInstance(lineSpooling: LineSpooling, name: String, img: String?)
                : LineSpoolingFragmentProducts{
            val fragment = LineSpoolingFragmentProducts()
            val args = Bundle()
            // These keys must match the ones read in onCreate.
            args.putSerializable(MODEL, lineSpooling)
            args.putString("item", name)
            args.putString("img", img)
            fragment.arguments = args
            return fragment
        }

    }
}
