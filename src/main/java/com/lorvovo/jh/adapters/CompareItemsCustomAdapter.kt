/*
 * Lists specification rows that compare two items. Each row shows a bullet label, this item's
 * value and the compared item's value, and both values pass through Utils.fromHtml before display.
 */
package com.lorvovo.jh.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lorvovo.jh.R
import com.lorvovo.jh.model.CompareItemsCustomModel
import com.lorvovo.jh.utils.Utils

/**
 * The dataset is typed as nullable, but getItemCount and onBindViewHolder both dereference it with
 * !!, so it must be non-null once the adapter is attached.
 */
class CompareItemsCustomAdapter(private val myDataset: ArrayList<CompareItemsCustomModel>?) :
    RecyclerView.Adapter<CompareItemsCustomAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.compare_spec_item, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        holder.specLabel.text = myDataset!!.get(position).bulletName
        // Both value fields must be non-null because of the !!, while bulletName is set as it is.
        holder.thisSpec.text = Utils.fromHtml(myDataset.get(position).thisItemValue!!)
        holder.compareSpec.text = Utils.fromHtml(myDataset.get(position).comparedItemValue!!)


    }

    override fun getItemCount() = myDataset!!.size

    inner class ViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
        var specLabel = itemView.findViewById<TextView>(R.id.textViewSpecLabel)
        var thisSpec = itemView.findViewById<TextView>(R.id.textViewThisItemSpec)
        var compareSpec = itemView.findViewById<TextView>(R.id.textViewComparedItemSpec)
    }
}
