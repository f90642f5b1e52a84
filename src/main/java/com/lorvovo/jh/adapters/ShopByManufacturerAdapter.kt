/*
 * RecyclerView adapter that keeps the list reference it is given, so later changes to that list
 * show after a notify call. onCreateViewHolder inflates one row layout, and onBindViewHolder
 * writes the manufacturer name. Each holder's click listener looks up its current row and passes
 * url and name to the OnClickProduct callback.
 */
package com.lorvovo.jh.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.lorvovo.jh.R
import com.lorvovo.jh.model.Manufacturer

/**
 * Rows of the "shop by manufacturer" list. The list is the presenter's own, which it fills page by
 * page; a tap hands the manufacturer's url and name to the callback.
 */
class ShopByManufacturerAdapter(
    private val list: List<Manufacturer>,
    private val onClickProduct: OnClickProduct
) : RecyclerView.Adapter<ShopByManufacturerAdapter.ManufacturerViewHolder>() {

    interface OnClickProduct {
        fun onClickProduct(url: String, name: String)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ManufacturerViewHolder {
        return ManufacturerViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.shop_by_manufacturer_item, parent, false)
        )
    }

    /**
     * Only the name is shown; url is read only in the click handler.
     */
    override fun onBindViewHolder(holder: ManufacturerViewHolder, position: Int) {
        holder.name.text = list[position].name
    }

    override fun getItemCount(): Int = list.size

    inner class ManufacturerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val name: TextView = itemView.findViewById(R.id.manufacturerName)

        init {
            itemView.setOnClickListener {
                val position = adapterPosition
                // adapterPosition is NO_POSITION, which is -1, while the row is being removed or
                // before a layout pass, and list[-1] would throw, so such taps are dropped.
                if (position == RecyclerView.NO_POSITION) return@setOnClickListener
                val manufacturer = list[position]
                onClickProduct.onClickProduct(manufacturer.url, manufacturer.name)
            }
        }
    }
}
