/*
 * Lists the user's orders, one card per order showing the date it was placed, its prefixed number,
 * total, estimated delivery, status and recipient name. Each card nests a RecyclerView of packages
 * driven by a new OrderPackageAdapter, and this adapter passes itself to it as the IToTracking
 * target. When a package's track button is pressed, the request comes back through toTrack and is
 * forwarded to the caller's OnItemClickListener. The view-details link asks the hosting
 * BaseActivity to switch to OrderDetailsFragment for that order's id.
 */
package com.lorvovo.jh.adapters

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.lorvovo.jh.R
import com.lorvovo.jh.activity.BaseActivity
import com.lorvovo.jh.fragment.OrderDetailsFragment
import com.lorvovo.jh.model.Order
import com.lorvovo.jh.model.Package
import com.lorvovo.jh.utils.IToTracking
import com.lorvovo.jh.utils.OnItemClickListener
import com.lorvovo.jh.utils.Utils

import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Locale

class OrderAdapter(val order: ArrayList<Order>, val activity: BaseActivity, private val actionListener: OrderProductAdapter.OrderProductActionListener, private val mCallback: OnItemClickListener<Package>) : RecyclerView.Adapter<OrderAdapter.OrderViewHolder>(), IToTracking {
    /**
     * One formatter is shared by every row, and Locale.US keeps month names in English whatever
     * the device language.
     */
    @SuppressLint("SimpleDateFormat")
    private val dateFormat = SimpleDateFormat("MMMM dd, yyyy", Locale.US)

    /**
     * Bridges the nested package lists to the caller: each OrderPackageAdapter created below calls
     * this when a track button is pressed.
     */
    override fun toTrack(order: Package) {
        this.mCallback.onItemClick(order)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OrderViewHolder {
        return OrderViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.order_item, parent, false))
    }

    override fun onBindViewHolder(holder: OrderViewHolder, position: Int) {
        order[position].run {
            holder.orderPlaced.text = dateFormat.format(dateCreatedOrder)
            // The id gets a fixed three-zero prefix rather than padding to a width, so id 42 shows
            // as "00042" and id 12345 as "00012345".
            holder.orderNumber.text = "000$id"
            holder.orderTotal.text = Utils.getCurrency(total)
            holder.estimatedDelivery.text = dateFormat.format(estimateDeliveryDate)
            holder.orderStatus.text = orderStatus
            holder.recipient.text = "${shippingAddress?.firstName} ${shippingAddress?.lastName}"
            // A fresh package adapter is built on every bind, so a recycled card never keeps the
            // previous order's packages. The shared product action listener is passed through
            // unchanged.
            holder.orderPackageList.adapter = OrderPackageAdapter(packages, actionListener, this@OrderAdapter)
        }
    }

    override fun getItemCount(): Int = order.size

    inner class OrderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var orderPlaced: TextView = itemView.findViewById(R.id.textView53)
        var orderNumber: TextView = itemView.findViewById(R.id.textView52)
        var orderTotal: TextView = itemView.findViewById(R.id.orderTotal)
        var recipient: TextView = itemView.findViewById(R.id.recipient)
        var estimatedDelivery: TextView = itemView.findViewById(R.id.estimatedDelivery)
        var orderStatus: TextView = itemView.findViewById(R.id.orderStatus)
        var orderPackageList: RecyclerView = itemView.findViewById(R.id.orderPackageList)
        var viewOrderDetail: TextView = itemView.findViewById<TextView>(R.id.viewOrderDetail)
                .apply {
                    // The order is looked up through adapterPosition at click time because this
                    // listener is attached once per holder, and the holder is reused for other
                    // orders.
                    setOnClickListener { activity.changeFragment(OrderDetailsFragment.newInstance(order[adapterPosition].id), "OrderDetailsFragment") }
                }
    }
}
