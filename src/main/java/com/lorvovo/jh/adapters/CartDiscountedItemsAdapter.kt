/*
 * Shows discounted product variants in a RecyclerView. Each row has a picture, a cleaned-up name,
 * a struck-through regular price, a sale price and an add-to-cart button. The whole list is
 * swapped through addButch, which rebinds every row. A button tap hands that row's Variant back
 * through the callback given to the constructor.
 */
package com.lorvovo.jh.adapters

import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.lorvovo.jh.R
import com.lorvovo.jh.model.Variant
import com.lorvovo.jh.utils.GlideApp
import com.lorvovo.jh.utils.Utils

class CartDiscountedItemsAdapter(var cartDiscountCallBack: CartDiscountedItemCallBack) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var itemList: MutableList<Variant> = mutableListOf()

    interface CartDiscountedItemCallBack {
        fun addToCart(variant: Variant)
    }

    inner class CartItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var cartItemPic: ImageView = itemView.findViewById(R.id.imageViewItemPic)
        var cartItemName: TextView = itemView.findViewById(R.id.textViewItemName)
        var cartItemDiscountedPrice: TextView = itemView.findViewById(R.id.textViewPrice)
        var cartItemPrice: TextView = itemView.findViewById(R.id.textViewOldPrice)
        var addToCart: Button = itemView.findViewById(R.id.buttonAddToCart)

        init {
            addToCart.setOnClickListener {
                // The position is read when the button is tapped, not when the row was bound, so a
                // recycled holder reports the variant it shows now.
                cartDiscountCallBack.addToCart(itemList[adapterPosition])
            }
            // This runs once per holder, since every row strikes out its old price. setPaintFlags
            // replaces all the text paint's flags rather than adding to them.
            cartItemPrice.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater: LayoutInflater = LayoutInflater.from(parent.context)
        val v: View = inflater.inflate(R.layout.item_cart_discount, parent, false)
        return CartItemViewHolder(v)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val currentItem: Variant = itemList[position]
        val cHolder = holder as CartItemViewHolder
        // Decode HTML entities in the item name
        val itemName: String = if (currentItem.vapName.indexOf("&amp;") != -1) {
            currentItem.vapName.replace("&amp;", "&")
        } else {
            currentItem.vapName
        }
        // Runs after the "&amp;" pass, so "&amp;quot;" becomes "&quot;" and then a plain quote.
        val hz: String = if (itemName.indexOf("&quot;") != -1) {
            itemName.replace("&quot;", "\"")
        } else {
            itemName
        }
        cHolder.cartItemName.text = hz
        // The regular price comes from combinationMain. When that is null, the let yields null and
        // toString() turns it into text.
        cHolder.cartItemPrice.text = currentItem.combinationMain?.let { Utils.getCurrency(it.price) }.toString()
        cHolder.cartItemDiscountedPrice.text = Utils.getCurrency(currentItem.salePrice)

        // Glide shows the error placeholder when the load fails.
        GlideApp.with(cHolder.cartItemPrice.context).load(currentItem.combinationMain?.image?.imgPath)
                .error(R.drawable.error_placeholder)
                .into(cHolder.cartItemPic)
    }

    override fun getItemCount(): Int {
        return itemList.size
    }

    /**
     * The rows are copied into the adapter's own list, and notifyDataSetChanged rebinds every row,
     * since no finer change is reported.
     */
    fun addButch(list: List<Variant>) {
        itemList.clear()
        itemList.addAll(list)
        notifyDataSetChanged()
    }
}
