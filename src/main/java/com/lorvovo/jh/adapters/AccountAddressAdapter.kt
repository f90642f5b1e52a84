/*
 * Binds a list of IAddress entries to address rows in a RecyclerView and forwards edit, remove and
 * default taps to the OnClickAddress callback. Each row shows the name, a location line, the
 * country, the phone and a default radio button. Each holder sets its listeners once, when it is
 * created, and reads adapterPosition at tap time, so the callback gets the row's current position
 * rather than the one it was bound with. The adapter never changes the list itself, so whoever
 * implements the callback must update addresses and notify the adapter for a change to show.
 */
package com.lorvovo.jh.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.RadioButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lorvovo.jh.R
import com.lorvovo.jh.model.IAddress

class AccountAddressAdapter(
    val addresses: ArrayList<IAddress>,
    val mCallback: OnClickAddress
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Edit and remove report only a position, while setDefault gets the address itself plus the
     * radio's checked state after the tap.
     */
    interface OnClickAddress {
        fun onEdit(position: Int)
        fun setDefault(address: IAddress, isDef: Boolean)
        fun onRemove(position: Int)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_address, parent, false)
        return AddressViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val address = addresses[position]
        val addressViewHolder = holder as AddressViewHolder
        // The company is added only when it is non-null and non-empty, giving "firstName lastName,
        // company" instead of "firstName lastName".
        if (address.company != null && address.company!!.length > 0) {
            addressViewHolder.name.text =
                String.format("%s %s, %s", address.firstName, address.lastName, address.company)
        } else {
            addressViewHolder.name.text = String.format("%s %s", address.firstName, address.lastName)
        }
        // Country 226 shows state name and state code instead of the city
        if (address.countryId != 226) {
            addressViewHolder.address1.text =
                String.format("%s, %s", address.city, address.zipCode)
        } else {
            addressViewHolder.address1.text = String.format(
                "%s, %s %s",
                address.state?.name, address.state?.code, address.zipCode
            )
        }
        addressViewHolder.address2.text = address.country?.name
        // The phone number is formatted through the phone_field string resource rather than shown
        // raw.
        addressViewHolder.phone.text = holder.itemView.context?.getString(R.string.phone_field,address.phoneNumber)
        addressViewHolder.isDefault.isChecked = address.isDefault
    }

    override fun getItemCount(): Int {
        return addresses.size
    }

    /**
     * Holds the row's views, looked up once, so binding does no findViewById calls.
     */
    inner class AddressViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var name: TextView

        var address1: TextView

        var address2: TextView

        var phone: TextView

        var isDefault: RadioButton

        var delete: Button

        var edit: Button

        init {

            name = itemView.findViewById(R.id.item_address_name)
            address1 = itemView.findViewById(R.id.item_address_address1)
            address2 = itemView.findViewById(R.id.item_address_address2)
            phone = itemView.findViewById(R.id.item_address_phone)
            isDefault = itemView.findViewById(R.id.item_address_button)
            delete = itemView.findViewById(R.id.btn_address_delete)
            edit = itemView.findViewById(R.id.btn_address_edit)
            // NO_POSITION means the row is being removed or not yet laid out, so the tap is
            // dropped instead of passing -1 to the callback.
            edit.setOnClickListener { if (adapterPosition != RecyclerView.NO_POSITION) mCallback.onEdit(adapterPosition) }

            delete.setOnClickListener { if (adapterPosition != RecyclerView.NO_POSITION) mCallback.onRemove(adapterPosition) }

            // The callback gets the tapped address and the state the tap produced.
            isDefault.setOnClickListener {
                if (adapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                mCallback.setDefault(addresses[adapterPosition], isDefault.isChecked)
                // A tap that checked the radio unchecks it again, so the row shows as default only
                // after the callback owner updates the list and the row is rebound.
                if (isDefault.isChecked) {
                    isDefault.isChecked = !isDefault.isChecked
                }
            }
        }
    }
}
