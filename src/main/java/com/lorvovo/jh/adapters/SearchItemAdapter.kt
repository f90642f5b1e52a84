/*
 * Shows autocomplete search suggestions as cards with a title and an image loaded through
 * GlideApp. addItems swaps in a new list and redraws. A card tap goes to the adapter's own
 * onClick, which reads the item index from the card's view id and hands that item to the listener
 * given to setListener.
 */
package com.lorvovo.jh.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView

import com.lorvovo.jh.R
import com.lorvovo.jh.model.SearchItem
import com.lorvovo.jh.utils.GlideApp
import com.lorvovo.jh.utils.OnItemClickListener

import java.util.ArrayList

class SearchItemAdapter : RecyclerView.Adapter<SearchItemAdapter.ItemViewHolder>(), View.OnClickListener {

    private var itemList: List<SearchItem> = ArrayList()

    fun addItems(list: List<SearchItem>) {
        this.itemList = list
        notifyDataSetChanged()
    }

    private var listener: OnItemClickListener<SearchItem>? = null

    fun setListener(listener: OnItemClickListener<SearchItem>) {
        this.listener = listener
    }

    private var context: Context? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_search_autocomplete, parent, false)
        // The context is taken from the parent here, and onBindViewHolder depends on it. This
        // works because a holder is always created before it is bound.
        context = parent.context
        return ItemViewHolder(view)
    }

    override fun getItemCount(): Int {
        return itemList.size
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        holder.itemName.text = itemList[position].title
        val image = itemList[position].image
        context!!.let {
            GlideApp.with(it)
                .load(image)
                .placeholder(R.drawable.error_placeholder)
                .into(holder.itemImage)
        }
        holder.searchItem.setOnClickListener(this)
        // The card's id carries the item position for onClick
        holder.searchItem.id = position
    }

    override fun onClick(p0: View?) {
        // A listener must be set before any tap, as the !! throws otherwise. The id holds the
        // position from the card's last bind.
        listener!!.onItemClick(itemList[p0!!.id])
    }

    inner class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var itemName = itemView.findViewById<TextView>(R.id.itemName)
        var itemImage = itemView.findViewById<ImageView>(R.id.itemImage)
        var searchItem = itemView.findViewById<CardView>(R.id.searchItem)
    }

}
