/*
 * Lists product variants, keeps exactly one marked as selected and reports each selection through
 * the optional itemsClick callback. A tap on an unselected row clears every variant's
 * selectedCombination and then goes through selectItem, which callers can also invoke directly
 * with a combination value. Each row's image comes from the selected combination when one is set,
 * otherwise from the main combination.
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

class CombinationAdapter(
    private val myDataSet: ArrayList<Variant>?,
    private val itemsClick: ((Int, String?) -> Unit)? = null
) : RecyclerView.Adapter<CombinationAdapter.ViewHolder>() {

    inner class ViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
        var image: ImageView = itemView.findViewById(R.id.image)
        var name: TextView = itemView.findViewById(R.id.name)
        var model: TextView = itemView.findViewById(R.id.model)
        var selected: View =  itemView.findViewById(R.id.selected)

        init {
            itemView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(clickedView: View?) {
                    // Tapping the row that is already selected does nothing: combinations stay set
                    // and the callback is not fired.
                    if (myDataSet!![adapterPosition].isSelected) {
                        return
                    }

                    myDataSet.forEach {
                        it.selectedCombination = null
                    }

                    selectItem(adapterPosition, null)
                }

            })
        }
    }

    /**
     * A null value clears the chosen variant's combination, while a non-null value leaves it as
     * set. notifyDataSetChanged rebinds every row so the old selection marker is hidden before the
     * callback receives the position and value.
     */
    fun selectItem(position: Int, value: String?) {
        if (value == null) {
            myDataSet!![position].selectedCombination = null
        }
        myDataSet!!.forEach {
            it.isSelected = false
        }
        myDataSet[position].isSelected = true
        notifyDataSetChanged()
        itemsClick?.invoke(position, value)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val vh = ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_combination, parent, false))
        return vh
    }

    override fun getItemCount(): Int {
        return myDataSet!!.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val data = myDataSet!![position]
        // Uses the image path of selectedCombination when one is set, falling back to
        // combinationMain.
        GlideApp.with(holder.itemView.context)
            .load(if (data.selectedCombination != null) data.selectedCombination?.image?.imgPath else data.combinationMain?.image?.imgPath)
            .error(R.drawable.error_placeholder)
            .into(holder.image)
        holder.name.text = data.vapName
        holder.model.text = data.variant
        holder.selected.visibility = if (data.isSelected) View.VISIBLE else View.GONE
    }
}
