/*
 * Lists IAddress entries as selectable rows showing a radio button, the country, the phone and
 * optional edit and delete buttons. Tapping a row or its radio button marks that address selected,
 * clears the flag on every other entry, reports it through setDefault and redraws all rows. Edit
 * and delete only pass the position to the callback, so changing the list is left to the caller.
 */
package com.lorvovo.jh.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lorvovo.jh.R
import com.lorvovo.jh.model.IAddress

class BillingAddressAdapter (
    val addresses: ArrayList<IAddress>,
    val mCallback: OnClickAddress,
    private val withButtons: Boolean,
    val isOnlySelect: Boolean
) : RecyclerView.Adapter<BillingAddressAdapter.AddressViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AddressViewHolder {
        return AddressViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_address_checkout, parent, false))
    }

    override fun onBindViewHolder(holder: AddressViewHolder, position: Int) {
        val address = addresses[position]

        // The radio button's own text carries the location line: for countryId 226 it shows the
        // state name, state code and zip, and for any other value the city and zip.
        holder.isSelect.text = if(address.countryId != 226) String.format("%s, %s", address.city, address.zipCode) else
            String.format("%s, %s %s", address.state?.name, address.state?.code, address.zipCode)

        holder.address2.text = address.country?.name

        holder.phone.text = holder.itemView.context?.getString(R.string.phone_field, address.phoneNumber)
        // The checked state comes from the model flag, so a recycled row shows the selection
        // stored in the list rather than leftover view state.
        holder.isSelect.isChecked = addresses[position].isSelect

        holder.buttons.visibility = if (withButtons) View.VISIBLE else View.GONE
    }

    override fun getItemCount() = addresses.size

    inner class AddressViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        var address2: TextView = itemView.findViewById(R.id.ic_billing_address_2)
        var phone: TextView = itemView.findViewById(R.id.ic_billing_phone)
        var isSelect: RadioButton = itemView.findViewById(R.id.sa_is_select)
        var buttons: View = itemView.findViewById(R.id.buttons)

        /**
         * Without isOnlySelect, a tap on an address already marked isDefault does nothing; with
         * it, a position past the end of the list does nothing. In every other case
         * notifyDataSetChanged rebinds all rows so each radio button matches the new flags.
         */
        private val clickListener = View.OnClickListener { view ->

            if(isOnlySelect){
                if(adapterPosition >= addresses.size)
                    return@OnClickListener
                unSelectAddresses()
            }
            else{
                if (addresses[adapterPosition].isDefault) return@OnClickListener
                unSelectAddresses()

            }
            notifyDataSetChanged()
        }

        init {
            itemView.findViewById<View>(R.id.btn_address_delete).setOnClickListener {
                mCallback.delete(adapterPosition)
            }

            itemView.findViewById<View>(R.id.btn_address_edit).setOnClickListener {
                mCallback.edit(adapterPosition)
            }

            itemView.setOnClickListener(clickListener)
            isSelect.setOnClickListener(clickListener)
        }

        /**
         * Walks the whole list so that exactly one entry ends with isSelect true, the one at the
         * clicked position.
         */
        fun unSelectAddresses() {

            addresses[adapterPosition].isSelect = true
            mCallback.setDefault(addresses[adapterPosition])
            for (i in 0 until addresses.size) {
                if (i != adapterPosition) {
                    addresses[i].isSelect = false
                }
            }
        }
    }

    interface OnClickAddress {
        fun setDefault(item: IAddress)
        fun edit(position: Int)
        fun delete(position: Int)
    }
}
