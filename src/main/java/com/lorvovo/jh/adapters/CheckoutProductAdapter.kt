/*
 * Binds each cart item of a checkout order into a row showing its name, image, color and two
 * prices: the struck-through view holds the regular price and the discounted view holds the price
 * charged. onBindViewHolder cleans HTML entities in the name and then picks one of four pricing
 * layouts from the sale attributes, regular price and price. Items that need line spooling get a
 * nested CheckoutLineSpoolingAdapter built from their spool map, and other rows have it removed.
 */
package com.lorvovo.jh.adapters

import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lorvovo.jh.R
import com.lorvovo.jh.model.CartItem
import com.lorvovo.jh.model.InsideObject
import com.lorvovo.jh.utils.GlideApp
import com.lorvovo.jh.utils.Utils

class CheckoutProductAdapter(val order: List<CartItem>) : RecyclerView.Adapter<CheckoutProductAdapter.OrderCombinationViewHolder>() {

    /**
     * Holds the views of one checkout_product_item row, looked up once when the row is created so
     * binding does not search the layout again.
     */
    inner class OrderCombinationViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var lineSpoolingList: RecyclerView = itemView.findViewById(R.id.lineSpoolingList)
        var image: ImageView = itemView.findViewById(R.id.imageView5)
        var name: TextView = itemView.findViewById(R.id.textView35)
        var color: TextView = itemView.findViewById(R.id.color)
        var price: TextView = itemView.findViewById(R.id.textView38)
        var discountedPrice: TextView = itemView.findViewById(R.id.textViewPriceRed)
        var priceTitle: TextView = itemView.findViewById(R.id.textView37)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OrderCombinationViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.checkout_product_item, parent, false)
        return OrderCombinationViewHolder(view)
    }

    override fun getItemCount(): Int = order.size

    override fun onBindViewHolder(holder: OrderCombinationViewHolder, position: Int) {
        val item = order[position]
        // Decode HTML entities left in the product name
        val name = item.name.let {
            if (it.contains("&amp;"))
                it.replace("&amp;", "&")
            else
                it
        }
        // This pass runs on the already decoded name, so "&amp;quot;" first becomes "&quot;" and
        // then a double quote.
        val title = name.let {
            if (it.contains("&quot;"))
                it.replace("&quot;", "\"")
            else
                it
        }
        holder.name.text = title
        holder.price.text = Utils.getCurrency(item.price)
        // The strike-through flag is set on every bind, before any branch, so whatever text the
        // price view ends up with is shown crossed out.
        holder.price.paintFlags = Paint.STRIKE_THRU_TEXT_FLAG

        // Sale items show the regular price with a "Reg:$" prefix, and the sale price comes from
        // bxFxSale when it is present, otherwise from bxGxSale.
        if (item.attributes.isSale) {
            holder.price.visibility = View.VISIBLE
            holder.price.text = "Reg:$" + item.price
            if (item.attributes.bxFxSale != null) {
                holder.discountedPrice.visibility = View.VISIBLE
                holder.discountedPrice.text = item.attributes.bxFxSale?.let { Utils.getCurrency(it.salePrice) }.toString()
            } else if (item.attributes.bxGxSale != null) {
                holder.discountedPrice.visibility = View.VISIBLE
                holder.discountedPrice.text = item.attributes.bxGxSale?.let { Utils.getCurrency(it.salePrice) }.toString()
            }
        } else if (!item.attributes.let { it.amountSale == null }) {
            holder.price.visibility = View.VISIBLE
            holder.discountedPrice.visibility = View.VISIBLE
            holder.discountedPrice.text = Utils.getCurrency(item.attributes.priceFinal)
            holder.price.text = item.price.toString()
        } else if (item.regularPrice != 0.0F && item.regularPrice > item.price) {
            holder.price.visibility = View.VISIBLE
            holder.discountedPrice.visibility = View.VISIBLE
            holder.price.text = item.regularPrice.toString()
            holder.discountedPrice.text = item.price.toString()
        } else {
            holder.price.visibility = View.GONE
            holder.discountedPrice.visibility = View.VISIBLE
            holder.discountedPrice.text = "Price: " + Utils.getCurrency(item.price)
        }
        // Only parameters whose field is exactly "color" are used, and if several match, the last
        // one's value is shown.
        for (parameter in item.parameters) {
            if (parameter.field == "color") {
                holder.color.text = parameter.value
            }
        }
        GlideApp.with(holder.itemView.context).load(item.image).error(R.drawable.error_placeholder).into(holder.image)

        if (item.attributes.isNeedLineSpool) {
            val spools: MutableList<InsideObject> = ArrayList()
            // Null values in the spool map are dropped, so the nested adapter receives only
            // present spools.
            item.attributes.lineSpoolsMap?.values!!.forEach {
                if (it != null) {
                    spools.add(it)
                }
            }
            holder.lineSpoolingList.adapter = CheckoutLineSpoolingAdapter(holder.itemView.context, spools)
        } else {
            // Clearing the adapter keeps a recycled row from showing the spools of the item it
            // displayed before.
            holder.lineSpoolingList.adapter = null
        }
    }

}
