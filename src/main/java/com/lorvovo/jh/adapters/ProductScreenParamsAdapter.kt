/*
 * Shows a product's parameters as a list. The first row holds the variant's model name, and each
 * later row pairs a ParamsItem label with the combination's value for that param's selectName. Row
 * type depends only on position, so row numbers are one higher than param indices. Every row,
 * model or description, runs the same optional click callback.
 */
package com.lorvovo.jh.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.lorvovo.jh.R
import com.lorvovo.jh.model.Combination
import com.lorvovo.jh.model.ParamsItem
import com.lorvovo.jh.model.Variant

class ProductScreenParamsAdapter(
    private val param: List<ParamsItem>?,
    private val variant: Variant,
    private val combination: Combination,
    click: (() -> Unit)? = null
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val click = click
    /**
     * View type values: TYPE_MODEL is used only for row 0, and TYPE_DESCRIPTION for every later
     * row.
     */
    private var TYPE_MODEL = 0
    private val TYPE_DESCRIPTION = 1

    /**
     * The view type is passed to getItemViewType as if it were a position. Because the view types
     * are 0 and 1, 0 still maps to the model layout and 1 to the description layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        if (getItemViewType(viewType) == TYPE_MODEL){
            ModelViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.variant_model_item, parent, false))
        }else{
            DescriptionViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.variant_descriptiom_item,parent,false))

        }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is ModelViewHolder -> {
                holder.value.text = variant.variant
            }
            is DescriptionViewHolder -> {
                // row 0 is the model, so params start one row later
                val i = param!![position - 1]
              holder.name.text = i.selectLabel
              // The value is looked up by selectName. For example, row 2 uses param[1] and shows
              // combinationParams[param[1].selectName].
              holder.value.text = combination.combinationParams!![i.selectName]
            }
        }

    }

    override fun getItemViewType(position: Int): Int = if (position == 0) TYPE_MODEL else TYPE_DESCRIPTION


    /**
     * A null param list gives no rows at all, not even the model row, while an empty list gives
     * only the model row.
     */
    override fun getItemCount(): Int = if (param != null) param.size + 1 else 0

    inner class ModelViewHolder(val view: View) : RecyclerView.ViewHolder(view) {

        var value: TextView

        init {
            value = itemView.findViewById(R.id.spinnerModelDropdown)

            itemView.setOnClickListener {
                click?.invoke()
            }
        }
    }

    inner class DescriptionViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
        var name: TextView
        var value: TextView

        init {
            name = itemView.findViewById(R.id.variantName)
            // Both holders read their value view from the id spinnerModelDropdown, each in its own
            // layout.
            value = itemView.findViewById(R.id.spinnerModelDropdown)

            itemView.setOnClickListener {
                click?.invoke()
            }
        }
    }
}
