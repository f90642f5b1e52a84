package com.lorvovo.jh.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton

import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView

import com.lorvovo.jh.R
import com.lorvovo.jh.model.ShippingOptionModel
import com.lorvovo.jh.utils.Utils

/**
 * Shows each shipping option as a radio row with its title and price; the checked flag comes from
 * the server. A tap on an unchecked row is reported by position and the row keeps its old state
 * until the list is refreshed.
 */
class ShippingOptionsAdapter(
    private val activity: FragmentActivity,
    private val options: ArrayList<ShippingOptionModel>,
    private val listener: OnChangeShippingOptionListener
) : RecyclerView.Adapter<ShippingOptionsAdapter.OptionViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OptionViewHolder =
        OptionViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_shipping_option, parent, false))

    override fun onBindViewHolder(holder: OptionViewHolder, position: Int) {
        val option = options[position]
        // The row reads "<deliveryTitle>: <price>", with the price as Utils.getCurrency formats
        // shippingPrice.
        holder.option.text = String.format("%s: %s", option.deliveryTitle, Utils.getCurrency(option.shippingPrice))
        // The checked state comes only from the model, so a recycled row never keeps another
        // option's check.
        holder.option.isChecked = option.checked
    }

    override fun getItemCount(): Int = options.size

    inner class OptionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val option: RadioButton = itemView.findViewById(R.id.shippingOption)

        init {
            option.setOnClickListener {
                // adapterPosition is NO_POSITION while the row is being removed or not yet laid
                // out. Such taps are dropped.
                val position = adapterPosition
                if (position == RecyclerView.NO_POSITION) return@setOnClickListener
                // Rebinding undoes the RadioButton's own toggle, so the row shows the model's
                // state until the list changes.
                notifyItemChanged(position)
                // Only a tap on an unchecked option is reported. Tapping the current option just
                // rebinds.
                if (!options[position].checked) listener.onChangeShippingOption(position)
            }
        }
    }

    interface OnChangeShippingOptionListener {
        fun onChangeShippingOption(position: Int)
    }
}
