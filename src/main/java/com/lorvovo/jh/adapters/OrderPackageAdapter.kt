/*
 * Lists the packages of one order, each row holding a nested product list built by
 * OrderProductAdapter and a track button. The withoutButtons flag is copied into each nested
 * product adapter and also hides the track button, so it must be set before rows are bound. This
 * one adapter instance is the click listener for every track button. Each button's tag holds its
 * package, and onClick forwards that package to the IToTracking callback.
 */
package com.lorvovo.jh.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button

import androidx.recyclerview.widget.RecyclerView

import com.lorvovo.jh.R
import com.lorvovo.jh.model.Package
import com.lorvovo.jh.utils.IToTracking

class OrderPackageAdapter(val order: List<Package>, private val actionListener: OrderProductAdapter.OrderProductActionListener, private val mCallback: IToTracking) :
        RecyclerView.Adapter<OrderPackageAdapter.OrderPackageViewHolder>(), View.OnClickListener {

    /**
     * Overwritten on each bind and on each click; onClick passes whatever it holds after reading
     * the clicked button's tag.
     */
    private lateinit var currPackage: Package
    var withoutButtons: Boolean = false

    override fun onClick(v: View) {
        // The clicked button carries the package it was bound to
        (v.tag as? Package)?.let { currPackage = it }
        mCallback.toTrack(currPackage)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OrderPackageViewHolder {
        return OrderPackageViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.order_package_item, parent, false))
    }

    override fun onBindViewHolder(holder: OrderPackageViewHolder, position: Int) {
        order[position].run {
            currPackage = this
            // Each bind builds a new product adapter that takes the current withoutButtons value,
            // so changing the flag later leaves already bound rows as they were.
            holder.orderProductsList.adapter = OrderProductAdapter(packageCombinations, actionListener).apply {
                this.withoutButtons = this@OrderPackageAdapter.withoutButtons
            }
            holder.trackPackage.visibility = if (withoutButtons) View.GONE else View.VISIBLE
            // The tag is rewritten on every bind, which lets the shared listener tell which
            // package a recycled button now belongs to.
            holder.trackPackage.tag = this
        }

        // Every track button shares this adapter as its listener, so each row is told apart only
        // by the tag set above.
        with(holder.trackPackage) {
            setOnClickListener(this@OrderPackageAdapter)
        }
    }

    override fun getItemCount(): Int = order.size

    inner class OrderPackageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var orderProductsList: RecyclerView = itemView.findViewById(R.id.orderProductsList)
        var trackPackage: Button = itemView.findViewById(R.id.trackPackage)
    }
}
