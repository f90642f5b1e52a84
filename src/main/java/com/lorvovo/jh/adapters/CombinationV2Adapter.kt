/*
 * Lists variants as tappable cards showing an image, two text fields and a marker for the selected
 * one, keeping a single selection in the Variant objects themselves. A tap clears isSelected on
 * every variant, sets it on the tapped one, reports its position through itemsClick and redraws
 * every row so only one marker remains.
 */
package com.lorvovo.jh.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lorvovo.jh.R
import com.lorvovo.jh.model.Variant
import com.lorvovo.jh.utils.GlideApp

/**
 * itemsClick receives the row position, not the Variant; the isSelected flags are written straight
 * into myDataSet's items.
 */
class CombinationV2Adapter(private val myDataSet: ArrayList<Variant>?, private val itemsClick: ((variant: Int) -> Unit)? = null) :
    RecyclerView.Adapter<CombinationV2Adapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_combination, parent, false)
        )

    override fun getItemCount(): Int = myDataSet!!.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = myDataSet!![position]

        item.let { variant ->
            GlideApp.with(holder.itemView.context)
                .load(variant.combinationMain?.image?.imgPath)
                .error(R.drawable.error_placeholder)
                .into(holder.image)

            holder.name.text = variant.vapName
            holder.model.text = variant.variant
            // GONE rather than INVISIBLE, so an unselected row leaves no space for the marker.
            holder.selected.visibility = if (variant.isSelected) View.VISIBLE else View.GONE
        }
    }

    inner class ViewHolder(val view: View) : RecyclerView.ViewHolder(view) {

        var image: ImageView = itemView.findViewById<ImageView>(R.id.image)
        var name: TextView = itemView.findViewById<TextView>(R.id.name)
        var model: TextView = itemView.findViewById<TextView>(R.id.model)
        var selected: View = itemView.findViewById(R.id.selected)

        init {
            // Set once per holder; adapterPosition is read at tap time, so the listener follows
            // whatever item the holder is currently bound to.
            itemView.setOnClickListener(object :View.OnClickListener{
                override fun onClick(view: View) {
                    myDataSet?.forEach {
                        it.isSelected = false
                    }

                    myDataSet!![adapterPosition].isSelected = true
                    itemsClick?.invoke(adapterPosition)

                    // A full refresh, since the previously selected row can be anywhere in the
                    // list and must hide its marker.
                    notifyDataSetChanged()
                }
            })
        }
    }
}
