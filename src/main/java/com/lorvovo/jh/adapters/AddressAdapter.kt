/*
 * Shows IAddress entries as checkout rows in which the radio button carries the location line, and
 * lets the user choose one address by tapping either the row or its radio. Both taps go to one
 * shared listener. The listener sets isDefault on the tapped entry, clears it on every other
 * entry, reports the choice through setDefault and rebinds every row with notifyDataSetChanged, so
 * each radio then reflects the list. isOnlySelect picks between two tap rules, and withButtons
 * decides whether the edit and delete buttons are shown. Those two buttons report only a position.
 * cleanRadioButtons clears a flag on every entry, isSelect in select mode and isDefault otherwise,
 * and then rebinds.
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

class AddressAdapter(
    val addresses: ArrayList<IAddress>,
    val mCallback: OnClickAddress,
    private val withButtons: Boolean,
    val isOnlySelect: Boolean
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_address_checkout, parent, false)
        return AddressViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val address = addresses[position]
        val addressViewHolder = holder as AddressViewHolder
        // Country 226 shows state name and state code instead of the city
        if (address.countryId != 226) {
            addressViewHolder.isDefault.text = String.format("%s, %s", address.city, address.zipCode)
        } else {
            addressViewHolder.isDefault.text =
                    String.format("%s, %s %s", address.state?.name, address.state?.code, address.zipCode)
        }
        addressViewHolder.address2.text = address.country?.name
        addressViewHolder.phone.text = holder.itemView.context?.getString(R.string.phone_field,address.phoneNumber)
        addressViewHolder.isDefault.isChecked = address.isDefault
        // GONE rather than INVISIBLE, so rows without buttons take no space for them.
        addressViewHolder.buttons.visibility = if (withButtons) View.VISIBLE else View.GONE
    }

    override fun getItemCount(): Int = addresses.size

    inner class AddressViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var address2: TextView

        var phone: TextView

        var isDefault: RadioButton

        var buttons: View


        /**
         * The same listener is set on the whole row and on the radio, so a tap on either one makes
         * the same choice.
         */
        private val clickListener = View.OnClickListener {
            // In select mode, tapping the current choice still calls the callback. The size check
            // drops a tap with no position or past the end of the list.
            if (isOnlySelect) {
                if (adapterPosition == RecyclerView.NO_POSITION || adapterPosition >= addresses.size) {
                    return@OnClickListener
                }
                // In select mode the flag is set before the callback runs, so setDefault sees the
                // tapped entry already marked.
                addresses[adapterPosition].isDefault = true
                mCallback.setDefault(addresses[adapterPosition])
                for (i in addresses.indices) {
                    if (i != adapterPosition) {
                        addresses[i].isDefault = false
                    }
                }
            } else {
                // Outside select mode, tapping the entry that is already default returns at once,
                // with no callback and no rebind.
                if (adapterPosition == RecyclerView.NO_POSITION || addresses[adapterPosition].isDefault) {
                    return@OnClickListener
                }

                // Here the callback runs before the flag is set, so setDefault sees the tapped
                // entry still unmarked.
                mCallback.setDefault(addresses[adapterPosition])
                addresses[adapterPosition].isDefault = true
                // Clearing every other entry keeps at most one entry marked among those the loop
                // touches. For example, tapping row 2 of 4 leaves only index 2 true.
                for (i in addresses.indices) {
                    if (i != adapterPosition) {
                        addresses[i].isDefault = false
                    }
                }
            }


            // Every row is rebound because the radio of the previously chosen row, which may be
            // elsewhere in the list, has to be unchecked as well.
            notifyDataSetChanged()
        }

        init {
            address2 = itemView.findViewById(R.id.item_address_address2)
            phone = itemView.findViewById(R.id.item_address_phone)
            isDefault = itemView.findViewById(R.id.item_address_button)
            buttons = itemView.findViewById(R.id.buttons)
            val delete = itemView.findViewById<View>(R.id.btn_address_delete)
            val edit = itemView.findViewById<View>(R.id.btn_address_edit)

            edit.setOnClickListener { if (adapterPosition != RecyclerView.NO_POSITION) mCallback.edit(adapterPosition) }

            delete.setOnClickListener { if (adapterPosition != RecyclerView.NO_POSITION) mCallback.delete(adapterPosition) }

            itemView.setOnClickListener(clickListener)

            isDefault.setOnClickListener(clickListener)
        }
    }

    /**
     * Used to reset the choice from outside the adapter.
     */
    fun cleanRadioButtons() {
        for (i in addresses.indices) {
            if (isOnlySelect) {
                addresses[i].isSelect = false
            } else {
                addresses[i].isDefault = false
            }
        }
        notifyDataSetChanged()
    }

    interface OnClickAddress {
        fun delete(position: Int)
        fun edit(position: Int)
        /**
         * The adapter itself always passes a non-null address from the list.
         */
        fun setDefault(address: IAddress?)

    }
}
