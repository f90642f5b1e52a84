/*
 * Lists products as rows, each with a radio button naming the product, a price line and a
 * separator. Binding stores the row's position in the button's tag. When the button is checked,
 * the listener passes that position to the OnProductChecked callback and unchecks the button, so a
 * row acts as a one-shot pick rather than a held selection.
 */
package com.lorvovo.jh.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.lorvovo.jh.R
import com.lorvovo.jh.model.ProductsItem

class ProductSpoolingLineAdapter(
    val context: Context, val products: List<ProductsItem>,
    private val mCallback: OnProductChecked
) : RecyclerView.Adapter<ProductSpoolingLineAdapter.ReviewViewHolder>() {
    interface OnProductChecked {
        fun checkedProduct(pos: Int)
    }

    inner class ReviewViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var name: RadioButton = itemView.findViewById(R.id.name)
        var price: TextView = itemView.findViewById(R.id.linePrice)
        var separator: View = itemView.findViewById(R.id.singleLine)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReviewViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(
            R.layout.item_product_line_spooling,
            parent, false
        )
        return ReviewViewHolder(view)
    }

    override fun onBindViewHolder(holder: ReviewViewHolder, position: Int) {
        val item = products[position]
        holder.name.text = item.search
        // The price_temp string is used as a format pattern, with the maxPrice as its text
        // argument.
        holder.price.text =
            String.format(holder.name.context.getString(R.string.price_temp), item.maxPrice.toString())
        holder.name.tag = position

        // Only the last row hides its separator: with three products, rows 0 and 1 show it and row
        // 2 does not. Both branches are set because recycled holders keep the old visibility.
        if (position == itemCount-1){
            holder.separator.visibility = View.GONE
        }else{
            holder.separator.visibility = View.VISIBLE
        }

        // The radio button only acts as a trigger: report the pick and reset it right away
        holder.name.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked){
                mCallback.checkedProduct(buttonView.tag as Int)
                // Unchecking fires the listener again with isChecked false, which the if ignores.
                buttonView.isChecked = false
            }
        }
    }

    override fun getItemCount(): Int {
        return products.size
    }
}
