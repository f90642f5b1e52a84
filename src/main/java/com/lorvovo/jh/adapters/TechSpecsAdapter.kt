/*
 * RecyclerView adapter over a TechSpecsItem list: each row inflates features_item, and binding
 * puts the title with a trailing colon in label and the text in value.
 */
package com.lorvovo.jh.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lorvovo.jh.R
import com.lorvovo.jh.model.TechSpecsItem

/**
 * Shows each tech spec as a "title:" / text pair, in the rows of the features list.
 */
class TechSpecsAdapter(private var context: Context, private val myDataset: ArrayList<TechSpecsItem>) : RecyclerView.Adapter<TechSpecsAdapter.ViewHolder>()
{
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder
    {
        val v = LayoutInflater.from(parent.context)
                .inflate(R.layout.features_item, parent, false)
        return ViewHolder(v)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int)
    {
        // An item titled Weight with text 2 kg shows as label "Weight:" and value "2 kg".
        holder.label.text = myDataset[position].titleTechSpecs + ":"
        holder.value.text = myDataset[position].textTechSpecs
    }

    override fun getItemCount() = myDataset.size

    /**
     * The two views are looked up once per holder, not on every bind.
     */
    inner class ViewHolder(val view: View) : RecyclerView.ViewHolder(view)
    {
        var label: TextView = itemView.findViewById(R.id.label)
        var value: TextView = itemView.findViewById(R.id.value)
    }
}
