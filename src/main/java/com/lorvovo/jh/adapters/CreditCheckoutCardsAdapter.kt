/*
 * Shows checkout cards as a single-choice list, each row showing the card number with an icon for
 * its type and a radio button that reflects isSelected. Tapping a row or its button first passes
 * that CreditCard to the callback, then marks it selected, clears every other card and redraws the
 * list. cleanRadioButtons undoes the choice, sending null to the callback before it clears the
 * flags. The adapter changes isSelected directly on the objects in the list it was given.
 */
package com.lorvovo.jh.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.lorvovo.jh.R
import com.lorvovo.jh.model.CreditCard
import com.lorvovo.jh.utils.Utils

class CreditCheckoutCardsAdapter(val creditCards: ArrayList<CreditCard>, val mCallback: OnClickCreditCard) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return CreditCardViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_checkout_credit_card, parent, false))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val card = creditCards[position]

        (holder as CreditCardViewHolder).number.text = card.cardNumber
        holder.isDefault.isChecked = card.isSelected
        // The icon goes on the start side, and the three zeros leave the other sides without a
        // drawable.
        holder.number.setCompoundDrawablesWithIntrinsicBounds(Utils.getCreditCardsImage(card.cardType), 0, 0, 0)
    }

    /**
     * Every row is rebound afterwards, so all radio buttons show as unchecked.
     */
    fun cleanRadioButtons() {
        mCallback.setDefaultCard(null)
        for (index in creditCards.indices) {
            creditCards[index].isSelected = false
        }
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return creditCards.size
    }

    inner class CreditCardViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var number: TextView = itemView.findViewById(R.id.tv_credit_card)
        var isDefault: RadioButton = itemView.findViewById(R.id.rb_default)

        init {

            // One listener serves both the radio button and the whole row, so tapping either does
            // the same thing.
            val clickListener: View.OnClickListener = View.OnClickListener {
                // Tapping a card that is already selected does nothing, and the callback is not
                // called again.
                if (creditCards[adapterPosition].isSelected) {
                    return@OnClickListener
                }
                mCallback.setDefaultCard(creditCards[adapterPosition])

                // the holder may have lost its position after the callback
                if (adapterPosition == -1) {
                    return@OnClickListener
                }
                // With three cards and row 1 tapped, index 1 becomes true while 0 and 2 become
                // false, so at most one card stays selected.
                creditCards[adapterPosition].isSelected = true
                for (index in creditCards.indices) {
                    if (index != adapterPosition) {
                        creditCards[index].isSelected = false
                    }
                }
                // A full refresh is used because the row that was selected before can be anywhere
                // in the list and must redraw as unchecked.
                notifyDataSetChanged()
            }

            isDefault.setOnClickListener(clickListener)
            itemView.setOnClickListener(clickListener)
        }
    }

    interface OnClickCreditCard {
        /**
         * Null means that no card is chosen.
         */
        fun setDefaultCard(creditCard: CreditCard?)
    }
}
