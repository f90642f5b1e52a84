/*
 * Lists gift card amount variants as radio rows next to a separate custom-amount button and text
 * field, so that one choice is active at a time. defaultCheck holds the chosen row position, and
 * -1 means the custom amount is in use. Each bind applies that state to the row. Tapping a row
 * records its position, clears and disables the custom field, and reports the variant to
 * amountChosen. It then rebinds all rows so that only the tapped row stays checked.
 */
package com.lorvovo.jh.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.lorvovo.jh.R
import com.lorvovo.jh.activity.GiftCardActivity
import com.lorvovo.jh.model.Variant
import com.lorvovo.jh.utils.GlideApp
import com.lorvovo.jh.utils.OnItemClickListener
import com.lorvovo.jh.utils.Utils
import com.google.android.material.textfield.TextInputLayout

import java.util.ArrayList

class GiftcardAmountAdapter(private val context: Context, private val myDataset: ArrayList<Variant>?,
                            private val amountChosen: OnItemClickListener<Variant>,
                            private var defaultCheck: Int, private var customButton: RadioButton,
                            private var inputAmount: TextInputLayout) : RecyclerView.Adapter<GiftcardAmountAdapter.ViewHolder>() {



    /**
     * Set only when a row is bound as checked or is tapped, so reset must not be called before
     * either has happened.
     */
    private lateinit var checkedButton: RadioButton

    inner class ViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
        var image: ImageView = itemView.findViewById(R.id.imageGiftCard)
        var name: TextView = itemView.findViewById(R.id.textViewGiftCardName)
        var price: TextView = itemView.findViewById(R.id.product_price)
        var button: RadioButton = itemView.findViewById(R.id.amountCustom)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_giftcard_child, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        // With -1, every bind re-enables the custom input and does not touch the row buttons.
        if (defaultCheck == -1) {
            customButton.isChecked = true
            inputAmount.isClickable = true
            inputAmount.isFocusable = true
            inputAmount.isEnabled = true

            inputAmount.isFocusableInTouchMode = true
        } else{
            with(holder) {
                // Each row is set checked or unchecked explicitly, since a recycled view would
                // otherwise keep its old state.
                button.isChecked = position == defaultCheck
                if (holder.button.isChecked) {
                    checkedButton = holder.button
                }
            }
        }
        GlideApp.with(context).load(myDataset!![position].combinationMain?.image?.imgPath)
                .into(holder.image)
        holder.name.text = Utils.fromHtml(myDataset[position].vapName)
        // price_temp serves as a format pattern that is filled with the main combination's price.
        holder.price.text = context.getString(R.string.price_temp)
                ?.format(myDataset[position].combinationMain?.price)
        holder.button.setOnClickListener { view ->
            defaultCheck = position
            customButton.isChecked = false
            inputAmount.editText?.setText("")
            inputAmount.error = null
            inputAmount.clearFocus()
            // The cast requires the adapter's context to be a GiftCardActivity.
            Utils.hideKeyboard(context as GiftCardActivity)
            checkedButton = view as RadioButton
            amountChosen.onItemClick(myDataset[position])
            inputAmount.isClickable = false
            inputAmount.isFocusable = false
            inputAmount.isEnabled = false
            inputAmount.isFocusableInTouchMode = false
            // Rebinding every row lets the defaultCheck comparison above uncheck the previously
            // selected row.
            notifyDataSetChanged()
        }
    }

    override fun getItemCount() = myDataset!!.size

    fun reset() {
        checkedButton.isChecked = false
    }
}
