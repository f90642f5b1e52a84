/*
 * Shows the subcategory layout with a sort spinner filled from the R.array.sort string resource.
 * Whenever an option is selected, the spinner's displayed item is restyled in color, weight and
 * case.
 */
package com.lorvovo.jh.fragment

import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.Spinner

import androidx.appcompat.widget.AppCompatCheckedTextView

import com.lorvovo.jh.R
import com.lorvovo.jh.adapters.SpinnerAdapter

class SubcategoryFragment : BaseFragment() {
    /**
     * Set in onViewCreated before the adapter is built, so the non-null assertion there holds.
     */
    private var sortArray: Array<String>? = null


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.subcategory, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        sortArray = requireContext().resources.getStringArray(R.array.sort)

        view.findViewById<Spinner>(R.id.sortSpinner1).adapter =
                SpinnerAdapter(requireContext(), R.layout.filter_spinner_dropdown_item, sortArray!!)

        view.findViewById<Spinner>(R.id.sortSpinner1).onItemSelectedListener =
                object : AdapterView.OnItemSelectedListener {
                    override fun onItemSelected(
                            adapterView: AdapterView<*>, selectedView: View, position: Int,
                            id: Long
                    ) {
                        // Highlight the selected sort option shown in the spinner
                        val tv = adapterView.getChildAt(0).findViewById<AppCompatCheckedTextView>(R.id.text1) as AppCompatCheckedTextView
                        // Only the view at child index 0, the one the spinner displays, is
                        // restyled. Dropdown rows come from the adapter and are left alone.
                        tv.setTextColor(resources.getColor(R.color.formButtonColor))
                        // Passing the current typeface keeps its family and only adds bold.
                        tv.setTypeface(tv.typeface, Typeface.BOLD)
                        tv.isAllCaps = true
                    }

                    // When nothing is selected, the last applied styling stays in place.
                    override fun onNothingSelected(adapterView: AdapterView<*>) {
                    }
                }
    }

}
