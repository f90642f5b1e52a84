/*
 * Shows a list of Product items in a RecyclerView, one catalog_item row each, and reports a tap on
 * a row through OnClickProduct with that product's url. onCreateViewHolder inflates a row and
 * wraps it in a ProductViewHolder, which looks up its four views once. onBindViewHolder then fills
 * those views from the product at the bound position. Because the holder is an inner class, its
 * click handler reads the adapter's labels list at the position current when the tap happens.
 */
package com.lorvovo.jh.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.lorvovo.jh.R
import com.lorvovo.jh.model.Product
import com.lorvovo.jh.utils.Utils
import com.bumptech.glide.Glide

import java.util.ArrayList

/**
 * The adapter keeps the caller's list itself, not a copy, and never calls a notify method, so the
 * owner must notify after changing it.
 */
class CatalogAdapter(
    private val labels: ArrayList<Product>,
    private var mCallback: OnClickProduct) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ProductViewHolder(LayoutInflater.from(parent.context)
                .inflate(R.layout.catalog_item, parent, false))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val category = labels[position]
        // The cast holds because onCreateViewHolder only ever creates ProductViewHolder.
        with(holder as ProductViewHolder){
            price.text = Utils.getCurrency(category.price)
            // Only the "&quot;" entity is rewritten, to a single quote; other entities stay as
            // they are.
            name.text = category.product.replace("&quot;", "'")
            // Exactly 0 hides the bar: 0f gives GONE, 3.5f shows three and a half stars; both
            // branches set visibility because a recycled row may carry the other state.
            if(category.rating!=0f){
                rating.visibility = View.VISIBLE
                rating.rating = category.rating
            }
            else {
                rating.visibility = View.GONE
            }
            // The image loads asynchronously into the row's image view, using the context of the
            // row's price view.
            Glide.with(price.context)
                    .load(category.imgPath)
                    .into(image)
        }
    }

    override fun getItemCount() = labels.size

    inner class ProductViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), View.OnClickListener {
        var image: ImageView
        var name: TextView
        var price: TextView
        var rating: RatingBar

        /**
         * The listener is attached once per holder, not per bind, so it looks up the product only
         * when tapped.
         */
        init {
            itemView.setOnClickListener(this)
            image = itemView.findViewById<ImageView>(R.id.image)
            name = itemView.findViewById<TextView>(R.id.itemName)
            price = itemView.findViewById<TextView>(R.id.price)
            rating = itemView.findViewById<RatingBar>(R.id.rating)
        }

        override fun onClick(v: View?) {
            // adapterPosition is NO_POSITION (-1) while the list is being updated; such a tap is ignored.
            if (adapterPosition == RecyclerView.NO_POSITION) return
            mCallback.onClickProduct(labels[adapterPosition].url)
        }
    }

    interface OnClickProduct {
        fun onClickProduct(url: String)
    }
}
