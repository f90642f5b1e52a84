/*
 * Lists checkout lines in a RecyclerView, each row showing the picture, searchVar text and price
 * of an entry's lineSpoolingFromCart. A second block, the doubleLineItem container, shows a name
 * and price only when the entry's lineSpoolingDoubleFromCart is non-null, and is hidden otherwise.
 * The ViewHolder looks up all six views once when it is created, and onBindViewHolder fills them
 * for each position.
 */
package com.lorvovo.jh.adapters

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.lorvovo.jh.R
import com.lorvovo.jh.model.InsideObject
import com.lorvovo.jh.utils.GlideApp
import com.lorvovo.jh.utils.Utils

class CheckoutLineSpoolingAdapter(private var context: Context,
                                  private val data: List<InsideObject>?): RecyclerView.Adapter<CheckoutLineSpoolingAdapter.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(LayoutInflater.from(parent.context)
                .inflate(R.layout.linespool_checkout_list_item, parent, false))
    }

    /**
     * data must be non-null; a null list makes this throw instead of reporting zero rows.
     */
    override fun getItemCount(): Int {
        return data?.size!!
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

            // After this !! the compiler treats data as non-null, so the later lines index it
            // without !!.
            val item = data!![position].lineSpoolingFromCart
            // Images load through the adapter's stored context, not the row's.
            GlideApp.with(context)
                    .load(item.image)
                    .into(holder.cartItemPicSpool)
            holder.cartItemNameSpool.text = item.searchVar
            // Shows "Price: " followed by the currency text from Utils.getCurrency.
            holder.cartItemPriceSpool.text = "Price: ${Utils.getCurrency(item.price)}"

        Log.d("TAG1", "data[position].lineSpoolingDoubleFromCart ${data[position].lineSpoolingDoubleFromCart}")
        // The let block ends in an assignment and so yields Unit, which means the run branch runs
        // only when the double line is null; both branches set visibility because rows are
        // recycled.
        data[position].lineSpoolingDoubleFromCart?.let {
            holder.doubleLineContainer.visibility = View.VISIBLE
            holder.cartItemNameDoubleLine.text = it.name
            holder.cartItemPriceDoubleLine.text = "Price: ${Utils.getCurrency(it.price)}"
        }?: kotlin.run{
            holder.doubleLineContainer.visibility = View.GONE
        }
    }

    inner class ViewHolder(val view: View) : RecyclerView.ViewHolder(view) {

        /**
         * Views are found once per holder, so binding only sets their contents.
         */
        var cartItemPicSpool: ImageView = itemView.findViewById(R.id.cartItemPicSpool)
        var cartItemNameSpool: TextView = itemView.findViewById(R.id.cartItemNameSpool)
        var cartItemPriceSpool: TextView = itemView.findViewById(R.id.cartItemPriceSpool)
        var doubleLineContainer: LinearLayout = itemView.findViewById(R.id.doubleLineItem)
        var cartItemNameDoubleLine: TextView = itemView.findViewById(R.id.cartItemNameDoubleLine)
        var cartItemPriceDoubleLine: TextView = itemView.findViewById(R.id.cartItemPriceDoubleLine)

    }
}
