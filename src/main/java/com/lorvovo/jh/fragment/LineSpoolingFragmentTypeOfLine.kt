/*
 * Shows one product's name and image and hands an expandable list to an injected presenter for
 * that product. newInstance packs the name and image URL into arguments, onCreate injects the
 * presenter and reads the arguments back, and onViewCreated fills the views, then binds the list
 * and passes the product to the presenter.
 */
package com.lorvovo.jh.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.lorvovo.jh.R
import com.lorvovo.jh.di.component.LineSpoolingMenuActivityComponent
import com.lorvovo.jh.di.presenter.LineSpoolingFragmentTypeOfLinePresenter
import com.lorvovo.jh.utils.GlideApp
import com.lorvovo.jh.widget.HeightMeasuredExpandListView

import javax.inject.Inject

import kotlin.jvm.JvmStatic

class LineSpoolingFragmentTypeOfLine: BaseFragment() {

    var presenter: LineSpoolingFragmentTypeOfLinePresenter? = null
        @Inject set

    /**
     * Set only in onCreate when arguments exist; onViewCreated reads it, so a fragment created
     * without arguments throws there.
     */
    lateinit var name: String
    var img: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Injection runs here on a fresh start; after recreation from saved state it runs in
        // onViewCreated, once the activity has built the component.
        if (savedInstanceState == null) {
            getComponent(LineSpoolingMenuActivityComponent::class.java).inject(this)
        }

        arguments?.let {
            // Throws if the "item" key is missing, which newInstance always supplies.
            name = it.getString(KEY_ARG_ITEM)!!
            img = it.getString("img")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_choose_type_of_line, null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Covers the restored-state path that onCreate skipped; on a fresh start presenter is
        // already set and injection is not repeated.
        if (presenter == null) getComponent(LineSpoolingMenuActivityComponent::class.java).inject(this)

        requireView().findViewById<TextView>(R.id.prodTxt).text = name
        // Throws if the fragment is no longer attached to an activity.
        GlideApp.with(activity!!)
            .load(img)
            .into(requireView().findViewById<ImageView>(R.id.prodImg))

        // If no presenter was injected, the list is never bound and the product is not passed on.
        presenter?.let {
            val expLV = requireView().findViewById<HeightMeasuredExpandListView>(R.id.expLV)
            it.bind(expLV)
            it.setProdName(name, img)
        }
    }

    companion object {

        private const val KEY_ARG_ITEM = "item"

        /**
         * Stores both strings under the keys that onCreate reads back.
         */
        @JvmStatic
        fun newInstance(name: String, img: String) =
            LineSpoolingFragmentTypeOfLine().apply {
                val bundle = Bundle()
                bundle.putString(KEY_ARG_ITEM, name)
                bundle.putString("img", img)
                arguments = bundle
            }
    }
}
