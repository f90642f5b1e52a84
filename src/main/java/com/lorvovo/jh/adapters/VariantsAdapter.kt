package com.lorvovo.jh.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Spinner
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.lorvovo.jh.R
import com.lorvovo.jh.model.ParamsItem
import com.lorvovo.jh.model.SelectValuesItem
import com.lorvovo.jh.utils.Logs

/**
 * Binds one spinner per ParamsItem. Its initial choice comes from combinationParams, and user
 * changes are reported through onChangeCombination.
 */
class VariantsAdapter(
        private val context: Context?,
        private val param: List<ParamsItem>?,
        private val combinationParams: Map<String, String>,
        private val onChangeCombination: OnChangeCombination) :
        RecyclerView.Adapter<VariantsAdapter.ViewHolder>() {


    private var isDefaultSelected = false

    inner class ViewHolder(val view: View) : RecyclerView.ViewHolder(view) {

        var name: TextView = itemView.findViewById(R.id.variantName)

        var spinner: Spinner = itemView.findViewById(R.id.spinnerModelDropdown)

    }

    /**
     * Spinners stored at their adapter position, null where no holder shows that row now.
     * getCombinationParams and setDefaultCombination index this list by adapter position.
     */
    private val spinners = arrayListOf<Spinner?>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {

        val v = LayoutInflater.from(parent.context)
                .inflate(R.layout.variant_item, parent, false)
        return ViewHolder(v)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        context?.let {
            // With a null context no adapter is set. A null selectValues list gives an empty
            // spinner.
            holder.spinner.adapter = ArrayAdapter<SelectValuesItem>(context, R.layout.product_spinner_item, param?.get(position)?.selectValues
                    ?: listOf())
        }

        // A recycled holder's spinner leaves the slot of the row it showed before.
        for (i in spinners.indices) if (spinners[i] === holder.spinner) spinners[i] = null
        while (spinners.size <= position) spinners.add(null)
        spinners[position] = holder.spinner

        if (param!!.isNotEmpty()) {
            holder.spinner.setSelection(getPosition(combinationParams, param[position]))
        }

        holder.spinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, pos: Int, id: Long) {
                // Selections made programmatically by setDefaultCombination are not reported
                if (isDefaultSelected) return

                onChangeCombination.onChange(
                        param = getCombinationParams(),
                        position = holder.adapterPosition,
                        currentSelect = holder.spinner.selectedItem as SelectValuesItem

                )
            }

            override fun onNothingSelected(p0: AdapterView<*>?) {

            }
        }
        holder.name.text = param[position].selectLabel
    }

    override fun getItemCount(): Int {
        return param!!.size
    }

    // Index of the value stored in combinationParams for this item's select, or 0 if none matches
    private fun getPosition(combinationParams: Map<String, String>, paramsItem: ParamsItem): Int {
        // Returns the index of the first value equal to the stored one. A matching key with no
        // matching value still yields 0.
        combinationParams.forEach { combination ->

            if (combination.key == paramsItem.selectName) {

                // selectValues must be non-null whenever combinationParams holds this item's
                // selectName.
                paramsItem.selectValues!!.forEachIndexed { index, selectValuesItem ->
                    if (selectValuesItem.value == combination.value) {
                        return index
                    }
                }
            }
        }

        return 0
    }

    fun setDefaultCombination(position: Int) {
        // The flag is raised only for this call and is always false again on return.
        isDefaultSelected = true
        // Requires a spinner at this index, so the item must already have been bound.
        spinners[position]!!.setSelection(getPosition(combinationParams, param!![position]))
        isDefaultSelected = false
    }


    interface OnChangeCombination {
        fun onChange(param: List<ParamsItem>, position: Int, currentSelect: SelectValuesItem)
    }

    /**
     * Writes each spinner's current item into the ParamsItem at the same index. It returns the
     * list given to the constructor, not a copy. An item with no bound spinner gets the value its
     * spinner is set to when bound.
     */
    private fun getCombinationParams(): List<ParamsItem> {
        param!!.forEachIndexed { index, paramsItem ->
            val spinner = spinners.getOrNull(index)
            Logs.d("Select ${spinner?.selectedItem}")

            paramsItem.selectValue = spinner?.selectedItem as SelectValuesItem?
                    ?: paramsItem.selectValues?.getOrNull(getPosition(combinationParams, paramsItem))
        }
        return param
    }

    fun selectParam(position: Int, value: ParamsItem) {
        combinationParams.forEach { combination ->

            if (combination.key == value.selectName) {

                value.selectValues!!.forEach { selectValuesItem ->
                    if (selectValuesItem.value == combination.value) {

                        spinners.forEachIndexed { index, spinner ->
                        }
                    }
                }
            }
        }
    }


}
