/*
 * Shows one row per attribute of a variant, each row holding a nested list of that attribute's
 * values, and resolves the picked values into one of the variant's combinations. At construction
 * every value becomes a Param that is flagged available when any combination uses it and selected
 * from value or, when value is null, from combinationParams; regenerate then marks which values
 * fit the other rows' picks. Binding a row creates its ParamsAdapter and files it in listAdapters
 * by position, and checkIfParamsExist reads the picks back from there. A tap either reports the
 * name through isAvailableClick or settles on a combination reported through isCombinationSelect.
 */
package com.lorvovo.jh.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.lorvovo.jh.R
import com.lorvovo.jh.model.Combination
import com.lorvovo.jh.model.Param
import com.lorvovo.jh.model.Params
import com.lorvovo.jh.model.ParamsItem
import com.lorvovo.jh.model.Variant

class CombinationParamsAdapter(
    val param: List<ParamsItem>,
    val variant: Variant,
    private val combinationParams: Map<String, String>,
    var value: String?,
    private val isAvailableClick: ((selectCode: String) -> Unit)? = null,
    private val isCombinationSelect: ((combination: Combination, variant: Variant) -> Unit)? = null
) : RecyclerView.Adapter<CombinationParamsAdapter.ViewVariantHolder>() {

    /**
     * Row k's values, in the order of param and its selectValues; getParams passes these same list
     * objects to the row adapters, so flag changes made here reach them once they refresh.
     */
    private var paramsList: ArrayList<ArrayList<Param>> = arrayListOf()
    /**
     * One entry per row, replaced when the row is bound again. Selection checks and refreshes walk
     * every entry.
     */
    private val listAdapters: ArrayList<ParamsAdapter> = arrayListOf()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewVariantHolder =
        ViewVariantHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.variant_v2_item, parent, false)
        )

    override fun onBindViewHolder(holder: ViewVariantHolder, position: Int) {
        val item = param[position]

        holder.setData(position, item)
    }

    override fun getItemCount() = param.size

    /**
     * Kotlin runs property initialisers and init blocks in declaration order, so this block must
     * stay below paramsList and listAdapters or they would still be null here.
     */
    init {
        generateParams()
    }

    inner class ViewVariantHolder(val view: View) : RecyclerView.ViewHolder(view) {
        var name: TextView = itemView.findViewById<TextView>(R.id.name)
        var param: TextView = itemView.findViewById<TextView>(R.id.param)
        var list: RecyclerView = itemView.findViewById<RecyclerView>(R.id.list)




        fun setData(position: Int, item: ParamsItem) {

            // The label starts as a red "Choose" prompt; getParams, called while building the
            // adapter below, overwrites it when the row already has a selected value.
            name.text = "${item.selectLabel}:"

            param.text = "Choose"
            param.setTextColor(ContextCompat.getColor(itemView.context, android.R.color.holo_red_light))

            val adapter = ParamsAdapter(
                getParams(
                    position,
                    this
                ),
                this
            ) { selectItem, isSelected ->
                param.text = selectItem.name
                param.setTextColor(
                    ContextCompat.getColor(
                        itemView.context,
                        R.color.hintColor
                    )
                )

                // When the callback reports isSelected false, only the tapped name goes to
                // isAvailableClick and no combination is resolved.
                if (!isSelected) {
                    isAvailableClick?.let {
                        it(selectItem.name)
                    }
                } else {
                    // First try the exact combination of all current picks; rows without a pick
                    // are left out of the key.
                    val combination = checkIfParamsExist()
                    if (combination == null) {
                        // No exact match: take the first key in params1's iteration order that
                        // contains the tapped value and reselect every row to that combination's
                        // values. Example: picks Red and L, no Red/L key, but a Red/M key; Red and
                        // M end up selected and L is cleared.
                        variant.generateParams(variant.params!!)
                        variant.params1?.keys?.forEach { params ->
                            val param = params.params.firstOrNull { it == selectItem.name }
                            if (param != null) {
                                val combination = variant.params1!![params]
                                paramsList.forEach {
                                    it.forEach { param ->
                                        param.isSelect = params.params.contains(param.name)
                                    }
                                }
                                // isContains is recomputed from the rewritten picks before each
                                // row adapter's select() is called.
                                regenerate()

                                listAdapters.forEach {
                                    it.select()
                                }

                                isCombinationSelect?.let { it ->
                                    it(combination!!, variant)
                                }

                                // Leaves the callback at the first matching key, so later keys are
                                // ignored; if no key contains the tapped value, nothing is
                                // reported.
                                return@ParamsAdapter
                            }
                        }
                    } else {
                        // Exact match: the picks stay as they are; only isContains is recomputed
                        // and every row redrawn.
                        regenerate()
                        listAdapters.forEach {
                            it.notifyDataSetChanged()
                        }
                        isCombinationSelect?.let {
                            it(combination, variant)
                        }
                    }
                }
            }
            list.adapter = adapter
            // Keeps listAdapters indexed by row position, so rebinding a row replaces its old
            // adapter instead of adding a second entry that checkIfParamsExist would also read.
            if (position < listAdapters.size) listAdapters[position] = adapter else listAdapters.add(adapter)
        }

    }

    /**
     * Collects each row adapter's pick in row order into a Params and returns the combination
     * stored under a key equal to it, or null when no key is equal.
     */
    internal fun checkIfParamsExist(): Combination? {
        val listOfPararm = ArrayList<String>()
        listAdapters.forEach { listAdapter ->
            if (listAdapter.selectItem != null) {
                listOfPararm.add(listAdapter.selectItem!!.name)
            }
        }

        val params = Params(listOfPararm)

        // generateParams is called before every read of params1 in this adapter.
        variant.generateParams(variant.params!!)

        variant.params1?.keys?.forEach { item ->
            if (item == params) {
                return variant.params1!![item]
            }
        }

        return null
    }

    /**
     * Returns the row's own list, not a copy, and as a side effect shows the selected value's name
     * in the holder's label; if several are selected, the last one wins.
     */
    private fun getParams(position: Int, holder: ViewVariantHolder): ArrayList<Param> {
        val params = paramsList[position]
        params.forEach { param ->
            if (param.isSelect) {
                holder.param.text = param.name
                holder.param.setTextColor(
                    ContextCompat.getColor(
                        holder.param.context,
                        R.color.hintColor
                    )
                )
            }
        }
        return params
    }

    /**
     * True when the value appears in any key of variant.params1; only generateParams calls it,
     * once per value.
     */
    private fun isAvailable(param: String): Boolean {
        variant.generateParams(variant.params!!)
        variant.params1?.keys?.forEach { item ->
            item.params.forEach {
                if (it == param)
                    return true
            }
        }
        return false
    }

    private fun generateParams() {
        for (k in param.indices) {
            val list = ArrayList<Param>()
            if (param[k].selectValues != null) {
                param[k].selectValues?.forEach {
                    list.add(
                        Param(
                            it.value,
                            isAvailable(it.value),
                            value?.let { value -> value == it.value } ?: (combinationParams[param[k].selectName] == it.value)
                        )
                    )
                }
            }
            // A row whose selectValues is null still gets an empty list, so paramsList indices
            // keep matching positions in param.
            paramsList.add(list)
        }

        // regenerate reads across all rows, so it runs only after every row is built.
        regenerate()
    }

    /**
     * Each row's selection marks which values in the other rows combine with it; a row with no
     * selection yet rules none out. With a single row, every value counts as contained. Later rows
     * overwrite earlier ones: with 3 rows, row 0 ends up set from row 2's selection, and row 2 from
     * row 1's.
     */
    internal fun regenerate(){
        paramsList.forEachIndexed { k, item ->
            val selected = item.firstOrNull { it.isSelect }
            if (paramsList.size == 1) {
                item.forEach { param ->
                    param.isContains = true
                }
            } else {
                paramsList.forEachIndexed { i, params ->
                    if (k != i) {
                        // Example: the row with Red selected and availableParams[Red] = [M, L]; in
                        // another row, M and L get isContains true and S false.
                        params.forEach { param ->
                            param.isContains = selected == null || variant.availableParams!![selected.name]!!.contains(param.name)
                        }
                    }
                }
            }
        }
    }
}
