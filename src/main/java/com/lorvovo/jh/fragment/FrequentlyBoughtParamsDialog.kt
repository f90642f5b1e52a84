/*
 * Lets the user pick parameter values for one frequently bought product and reports the chosen
 * combination's id, together with that product's index, to the host. The caller supplies data
 * through addFreqBoughtParams, addProductName and addListener before the view is created.
 * onViewCreated starts from the first combination: it preselects that combination's values in the
 * adapter and shows its price. VariantsAdapter reports each change through onChange, which looks
 * for a combination that matches all selected values. The add-to-cart button then sends the
 * current rightCombination.
 */
package com.lorvovo.jh.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.lorvovo.jh.R
import com.lorvovo.jh.adapters.VariantsAdapter
import com.lorvovo.jh.model.Combination
import com.lorvovo.jh.model.ParamsItem
import com.lorvovo.jh.model.SelectValuesItem
import com.lorvovo.jh.utils.GlideApp
import com.lorvovo.jh.utils.Logs

class FrequentlyBoughtParamsDialog : DialogFragment(), VariantsAdapter.OnChangeCombination {
    private var image: String? = null
    private lateinit var productName: String
    private lateinit var listener: FrequentlyBoughtOptions
    private lateinit var combinations: ArrayList<Combination>
    /**
     * This is passed back unchanged in the callback so the host knows which frequently bought
     * entry was configured; it stays 0 unless addFreqBoughtParams sets it.
     */
    private var indexInFreqBoughtArray: Int = 0
    private lateinit var params: ArrayList<ParamsItem>
    private lateinit var variantsAdapter: VariantsAdapter
    private lateinit var rightCombination: Combination
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
        dialog?.setCanceledOnTouchOutside(true)
        return inflater.inflate(R.layout.freq_bought_params, container, false)
    }

    override fun onResume() {
        super.onResume()

        // Get existing layout params for the window
        val params = dialog?.window!!.attributes
        // Fill the parent's width, wrap the content's height
        params.width = ViewGroup.LayoutParams.MATCH_PARENT
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT
        dialog?.window!!.attributes = params
    }

    fun addListener(listener: FrequentlyBoughtOptions) {
        this.listener = listener
    }

    fun addProductName(productName: String, img: String) {
        this.productName = productName
        this.image = img
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // combinations must hold at least one element, and its combinationParams must be non-null,
        // since element 0 is the starting selection.
        rightCombination = combinations[0]
        variantsAdapter = VariantsAdapter(
            activity,
            params,
            combinations[0].combinationParams!!,
            this
        )
        requireView().findViewById<RecyclerView>(R.id.variantsRecycleView).adapter = variantsAdapter
        requireView().findViewById<TextView>(R.id.productNameText).text = productName
        requireView().findViewById<TextView>(R.id.productPriceText).text =
            String.format("Price: $%.2f", combinations[0].price)
        GlideApp.with(activity!!)
            .load(image)
            .into(requireView().findViewById<ImageView>(R.id.imageView11))
        // rightCombination starts as the first combination and is updated by onChange when a
        // selection matches a combination.
        requireView().findViewById<TextView>(R.id.addToCart).setOnClickListener {
            listener.frequentlyBoughtParamSelected(rightCombination.id, indexInFreqBoughtArray)
            dismiss()
        }
    }

    interface FrequentlyBoughtOptions {
        fun frequentlyBoughtParamSelected(combinationId: String, indexInFreqBoughtArray: Int)
    }

    override fun onChange(param: List<ParamsItem>, position: Int, currentSelect: SelectValuesItem) {
        // For example, with color=red and size=M selected, a combination mapping color to red and
        // size to M matches; an empty selection list matches nothing.
        var trueCombination: Combination? = null
        // The last combination whose values match every selected parameter wins
        for (combination in combinations) {
            val isFind = param!!.isNotEmpty() && param
                .all {
                    // Each parameter's selectName is used as a key into the combination's params,
                    // and the result is compared with the selected value's value.
                    combination.combinationParams!![it.selectName] == it.selectValue!!.value
                }
            if (isFind) {
                Logs.d("id_combination ${combination.id}")
                trueCombination = combination
            }
        }
        // When nothing matches, rightCombination keeps its earlier value and the adapter gets the
        // changed position through setDefaultCombination.
        if (trueCombination != null) rightCombination = trueCombination
        else {
            variantsAdapter.setDefaultCombination(position)
        }
    }

    /**
     * These are stored by reference and read in onViewCreated and onChange, so this must be called
     * before the dialog is shown.
     */
    fun addFreqBoughtParams(
        combinations: ArrayList<Combination>,
        params: ArrayList<ParamsItem>,
        indexInFreqBoughtArray: Int
    ) {
        this.combinations = combinations
        this.indexInFreqBoughtArray = indexInFreqBoughtArray
        this.params = params
    }
}
