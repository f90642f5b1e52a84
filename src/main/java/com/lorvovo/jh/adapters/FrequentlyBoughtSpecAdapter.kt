/*
 * Lists the frequently bought entries as rows, each with a name, a price and a check box. Row 0 is
 * the current item: it is prefixed with "This item:", drawn in black and opens nothing. The other
 * rows open ProductPageActivity with their entry's url. Every bind resets the check box to
 * checked. Each click reports the row's adapter position to the OnItemCheckListener, using the
 * check or uncheck method to match the box's new state.
 */
package com.lorvovo.jh.adapters

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lorvovo.jh.R
import com.lorvovo.jh.activity.ProductPageActivity
import com.lorvovo.jh.model.FrequentlyBought
import com.lorvovo.jh.model.Variant
import java.util.ArrayList

class FrequentlyBoughtSpecAdapter(
    private val context: Context,
    private val myDataset: ArrayList<FrequentlyBought>,
    private val allData: ArrayList<FrequentlyBought>,
    private val onItemCheckListener: OnItemCheckListener,
    thisItem: Variant?
) : RecyclerView.Adapter<FrequentlyBoughtSpecAdapter.ViewHolder>() {
    /**
     * Both methods receive the clicked row's adapter position, which is also its index into
     * myDataset.
     */
    interface OnItemCheckListener {
        fun onItemCheck(item: Int)
        fun onItemUncheck(item: Int)
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val v =
            LayoutInflater.from(parent.context).inflate(R.layout.item_freq_bought_specs, parent, false)
        return ViewHolder(v)
    }

    inner class ViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
        var name: TextView = itemView.findViewById<TextView>(R.id.textViewFreqBoughtSpecName)
        var price: TextView = itemView.findViewById<TextView>(R.id.textViewFreqBoughtSpecPrice)
        var checkBox: CheckBox = itemView.findViewById<CheckBox>(R.id.checkBoxFreqBought)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        if(position == 0){
            holder.name.text = "This item: ${myDataset[0].searchVariant}"
            // The price is passed as the format argument to the pattern held in the f string
            // resource.
            holder.price.text = context.getString(R.string.f)?.format(myDataset[0].combinationMain?.price)
            holder.name.setTextColor(Color.BLACK)
            // An empty listener replaces any product-page listener left on a recycled holder by
            // another row, so the current item stays unclickable.
            holder.name.setOnClickListener {  }
        }else {
            holder.name.text = myDataset[position].searchVariant
            holder.price.text = context.getString(R.string.f)
                ?.format(myDataset[position].combinationMain?.price)

            holder.name.setOnClickListener {
                context.startActivity(
                    Intent(
                        context,
                        ProductPageActivity::class.java
                    ).putExtra("url", myDataset[position].url)
                )
            }
        }

        // The box is reset to checked on each bind without notifying the listener. Only user
        // clicks reach onItemCheck or onItemUncheck.
        holder.checkBox.isChecked=true
        // The position is read from holder.adapterPosition when the click happens, not from the
        // bound position, so it reflects where the row is now.
        holder.checkBox.setOnClickListener {
            if (holder.checkBox.isChecked)
                onItemCheckListener.onItemCheck(holder.adapterPosition)
            else
                onItemCheckListener.onItemUncheck(holder.adapterPosition)
        }
    }

    override fun getItemCount(): Int = myDataset.size
}
