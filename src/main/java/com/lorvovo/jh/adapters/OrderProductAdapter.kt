/*
 * Shows each product combination of an order as a row with name, quantity, unit price, total,
 * image and an optional nested list of line-spool entries. Taps on the row's two buttons are
 * forwarded to an OrderProductActionListener. The view holder looks up its views once and wires
 * the buyAgain and writeReview buttons to the listener. onBindViewHolder fills those views from
 * the OrderCombination at the bound position. The withoutButtons flag is read only while binding,
 * so a change to it reaches rows only when they are next bound.
 */
package com.lorvovo.jh.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.lorvovo.jh.R
import com.lorvovo.jh.model.InsideObject
import com.lorvovo.jh.model.OrderCombination
import com.lorvovo.jh.utils.GlideApp
import com.lorvovo.jh.utils.Utils

class OrderProductAdapter(val order : List<OrderCombination>, val actionListener : OrderProductActionListener) : RecyclerView.Adapter<OrderProductAdapter.OrderCombinationViewHolder>() {
    /**
     * When true, binding sets both action buttons to View.GONE, so they take no space in the row.
     */
    var withoutButtons  = false

    inner class OrderCombinationViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView){
        var image : ImageView
        var name : TextView
        var quantity : TextView
        var price : TextView
        var total : TextView
        var buyAgain : Button
        var writeReview : Button
        var lineSpoolingList : RecyclerView

        init {
            image = itemView.findViewById(R.id.imageView5)
            name = itemView.findViewById(R.id.textView35)
            quantity = itemView.findViewById(R.id.quantity)
            price = itemView.findViewById(R.id.textView38)
            total = itemView.findViewById(R.id.total)
            buyAgain = itemView.findViewById(R.id.button9)
            writeReview = itemView.findViewById(R.id.button10)
            lineSpoolingList = itemView.findViewById(R.id.lineSpoolingList)

            // adapterPosition is read when the click happens, not when the holder is created,
            // because one holder is reused for different rows.
            buyAgain.setOnClickListener {
                actionListener.buyAgain(order[adapterPosition])
            }
            writeReview.setOnClickListener {
                // Only the variant id goes to the listener, not the whole combination.
                actionListener.writeReview(order[adapterPosition].idVariant)
            }
        }
    }
    interface OrderProductActionListener{
        fun buyAgain(order: OrderCombination)
        fun writeReview(variantId : Int)
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OrderCombinationViewHolder {
        val v = LayoutInflater.from(parent.context)
            .inflate(R.layout.order_product_item, parent, false)
        return OrderCombinationViewHolder(v)
    }

    override fun onBindViewHolder(holder: OrderCombinationViewHolder, position: Int) {
        val item = order[position]

        holder.name.text = item.product
        holder.quantity.text = item.qty.toString()
        holder.price.text = Utils.getCurrency(item.price)
        holder.total.text = Utils.getCurrency(item.total)

        // The image path is null when the combination has no image, and error_placeholder is shown
        // if the load fails.
        GlideApp.with(holder.itemView.context)
            .load(item.combination.image?.imgPath)
            .error(R.drawable.error_placeholder)
            .into(holder.image)

        // Spools are shown only when the item needs them and has a map. Null values in the map are
        // skipped, so the nested list holds only real entries.
        if(item.isNeedLineSpool && item.lineSpoolsMap!=null) {
            val spoolingList = ArrayList<InsideObject>()
            item.lineSpoolsMap?.values?.forEach {
                if (it != null) {
                    spoolingList.add(it)
                }
            }

            holder.lineSpoolingList.adapter =
                CheckoutLineSpoolingAdapter(holder.itemView.context, spoolingList)
        } else {
            // Clearing the nested adapter matters because holders are recycled, and a row without
            // spools would otherwise keep the list of the row bound before it.
            holder.lineSpoolingList.adapter = null
        }

        // Both buttons always share the same visibility.
        val v  = if(withoutButtons) View.GONE else View.VISIBLE
        holder.buyAgain.visibility = v
        holder.writeReview.visibility = v

    }
    override fun getItemCount(): Int {
        return order.size
    }

}
