/*
 * Shows a product list under a single header row: position 0 is always the header and positions 1
 * to n map to labels[0] to labels[n-1]. getItemViewType uses isHeader to pick a type,
 * onCreateViewHolder inflates the matching holder, and onBindViewHolder fills only product rows,
 * loading each image with Glide.
 */
package com.lorvovo.jh.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lorvovo.jh.R
import com.lorvovo.jh.model.Product
import com.lorvovo.jh.utils.Utils
import com.bumptech.glide.Glide
import java.util.ArrayList

/**
 * labels holds only products; the header has no entry in it, which is why the count and indexes
 * below are offset by one.
 */
class HeaderNumberedAdapter(private val labels: ArrayList<Product>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        /**
         * View type codes returned by getItemViewType and read back in onCreateViewHolder.
         */
        private const val ITEM_VIEW_TYPE_HEADER = 0
        private const val ITEM_VIEW_TYPE_ITEM = 1
    }

    class HeaderViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        var textView: TextView = itemView.findViewById(R.id.header)
    }

    class ProductViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var name: TextView = itemView.findViewById(R.id.name)
        var price: TextView = itemView.findViewById(R.id.price)
        var image: ImageView = itemView.findViewById(R.id.image)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Any view type other than the header code gets a product card.
        if (viewType == ITEM_VIEW_TYPE_HEADER) {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.catalog_header, parent, false)
            return HeaderViewHolder(view)
        }else{
            val view = LayoutInflater.from(parent.context).inflate(R.layout.product_card, parent, false)
            return ProductViewHolder(view)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Nothing is written to header rows here.
        if (isHeader(position)) {
            return
        }
        // Position 0 is the header, so products are shifted by one
        val product = labels[position-1]
        // Non-header positions always get ITEM_VIEW_TYPE_ITEM, so this holder was built as a
        // ProductViewHolder, and the smart cast exposes its fields below.
        holder as ProductViewHolder
        holder.price.text = Utils.getCurrency(product.price)
        holder.name.text = product.product
        Glide.with(holder.price.context).load(product.imgPath).into(holder.image)
    }

    override fun getItemViewType(position: Int): Int {
        return if (isHeader(position)) {
            ITEM_VIEW_TYPE_HEADER
        } else ITEM_VIEW_TYPE_ITEM
    }

    /**
     * One extra row for the header: 3 products give 4 rows, and an empty list still shows the
     * header alone.
     */
    override fun getItemCount(): Int {
        return labels.size + 1
    }

    fun isHeader(position: Int): Boolean {
        return position == 0
    }

}
