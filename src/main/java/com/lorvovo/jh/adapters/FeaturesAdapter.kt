/*
 * Binds a list of label/value pairs into a RecyclerView, one features_item row per entry, showing
 * each label with a trailing colon next to its value.
 */
package com.lorvovo.jh.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lorvovo.jh.R
import com.lorvovo.jh.model.BulletedListItem

class FeaturesAdapter(private var context: Context, private val myDataset: List<BulletedListItem>?) : RecyclerView.Adapter<FeaturesAdapter.ViewHolder>()
{
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder
    {
        val v = LayoutInflater.from(parent.context)
                .inflate(R.layout.features_item, parent, false)
        return ViewHolder(v)
    }


    override fun onBindViewHolder(holder: ViewHolder, position: Int)
    {
        // The !! here and in getItemCount throws if the list is null.
        holder.label.text = myDataset!![position].label + ":"
        // toString works for any value type.
        holder.value.text = myDataset[position].value.toString()

    }

    override fun getItemCount() = myDataset?.size!!


    inner class ViewHolder(val view: View) : RecyclerView.ViewHolder(view)
    {
        var label: TextView = itemView.findViewById(R.id.label)
        var value: TextView = itemView.findViewById(R.id.value)
    }
}
