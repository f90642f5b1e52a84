/*
 * Shows a list of Param options as a single-choice set. Tapping a row clears isSelect on every
 * param, marks the tapped one and stores it in selectItem. It then reports the param and its
 * availability to itemsClick and redraws the whole list. Binding picks the background from the
 * selected, available or unavailable state and colours the text black or red by isContains.
 * select() copies the name of the selected param into the param text of the given
 * CombinationParamsAdapter.ViewVariantHolder.
 */
package com.lorvovo.jh.adapters

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.lorvovo.jh.R
import com.lorvovo.jh.model.Param

class ParamsAdapter(
    private val myDataSet: ArrayList<Param>?,
    private val viewholder: CombinationParamsAdapter.ViewVariantHolder,
    private val itemsClick: ((Param, isAviable: Boolean) -> Unit)? = null
) : RecyclerView.Adapter<ParamsAdapter.ViewHolder>() {
    /**
     * Set on each click and also whenever a selected param is bound, so it tracks the last
     * selected item seen.
     */
    var selectItem : Param? = null

    inner class ViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
        var name: TextView

        init {
            // The root of the item_param layout is itself the TextView.
            name = itemView as TextView

            itemView.setOnClickListener {

                myDataSet?.forEach{
                    it.isSelect = false
                }

                myDataSet!![adapterPosition].isSelect = true
                selectItem = myDataSet!![adapterPosition]
                itemsClick?.invoke(myDataSet!![adapterPosition], myDataSet!![adapterPosition].isAvailable)
                // A full refresh is needed because deselecting the previous item changes another
                // row's background too.
                notifyDataSetChanged()
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_param, parent, false)
        )
    }

    override fun getItemCount() = myDataSet!!.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val p = myDataSet!![position]

        holder.name.text = p.name
        // The selected state wins over availability, so a selected but unavailable param still
        // gets the selected background.
        if (p.isSelect) {
            holder.itemView.setBackgroundResource(R.drawable.combination_item_select_bg)
            selectItem = p
        } else if(p.isAvailable)
                holder.itemView.setBackgroundResource(R.drawable.available_param)
            else if (!p.isAvailable)
                holder.itemView.setBackgroundResource(R.drawable.not_available_param)

        holder.name.setTextColor(if (p.isContains) Color.BLACK else Color.RED)
    }

    fun select(){
      // If the list is null or nothing is selected, p is null and the text is set to null.
      val p = myDataSet?.find { param -> param.isSelect }

        viewholder.param.text = p?.name
        notifyDataSetChanged()
    }
}
