/*
 * Shows a list of saved cards, each row with a masked number, an expiry date, a radio button for
 * default status and edit and delete buttons. Edit and delete clicks pass the row's adapter
 * position to the OnClickCreditCard callback, and the radio button passes the card's id. The
 * adapter only reads creditCards and never changes isDefault itself, so the checked state shown
 * changes only when the list is updated and the rows are bound again.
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
import com.lorvovo.jh.model.CreditCardFromList

class CreditCardsAdapter(val creditCards: ArrayList<CreditCardFromList>, val mCallback: OnClickCreditCard) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return CreditCardViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_credit_card, parent, false))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val card = creditCards[position]

        (holder as CreditCardViewHolder).number.text = "**** **** **** " + card.last4
        // The checked state comes straight from the model, and a click does not change it here.
        holder.isDefault.isChecked = card.isDefault
        holder.tvExp.text = card.expDate
    }

    override fun getItemCount(): Int {
        return creditCards.size
    }

    /**
     * Listeners are set once per holder and read adapterPosition when clicked, so a recycled
     * holder reports the row it shows at that moment.
     */
    inner class CreditCardViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var number: TextView = itemView.findViewById(R.id.tv_credit_card)
        var isDefault: RadioButton = itemView.findViewById(R.id.rb_default)
        var delete: Button = itemView.findViewById(R.id.btn_address_delete)
        var edit: Button = itemView.findViewById(R.id.btn_address_edit)
        var tvExp: TextView = itemView.findViewById(R.id.date)

        init {
            edit.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    mCallback.onEditCard(adapterPosition)
                }
            })

            delete.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    mCallback.onRemoveCard(adapterPosition)
                }
            })

            isDefault.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    // The id is looked up in creditCards when clicked, not stored at bind time.
                    mCallback.setDefaultCard(creditCards[adapterPosition].id)
                }
            })
        }
    }

    /**
     * setDefaultCard receives a card id, while the other two receive a position in creditCards.
     */
    interface OnClickCreditCard {
        fun setDefaultCard(creditCardId: Int)
        fun onRemoveCard(position: Int)
        fun onEditCard(position: Int)
    }
}
