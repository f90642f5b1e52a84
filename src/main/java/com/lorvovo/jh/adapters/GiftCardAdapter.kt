/*
 * Lists gift card conditions, showing each one's code and value on one formatted line next to a
 * remove button. The click handler is attached once per holder in init. At click time it looks up
 * data at the holder's current adapter position and passes that item's code to removeCallBack. The
 * adapter itself never changes data or sends change notifications.
 */
package com.lorvovo.jh.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lorvovo.jh.R
import com.lorvovo.jh.model.ConditionsItem
import java.util.ArrayList
import kotlin.reflect.KFunction

class GiftCardAdapter(
    var data: ArrayList<ConditionsItem>,
    var removeCallBack: KFunction<Unit>
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.gift_card_item, parent, false)
        return GiftViewHolder(view)
    }

    /**
     * formatted_gift_card_number receives the code and then the value as its two format arguments.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = data[position]
        (holder as GiftViewHolder)
            .giftCardNumber
            .text = holder.giftCardNumber.context.getString(R.string.formatted_gift_card_number, item.attributes.code, item.value)
    }

    override fun getItemCount(): Int {
        return data.size
    }

    inner class GiftViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var giftCardNumber: TextView = itemView.findViewById(R.id.giftCardItemNumber)
        var removeBtn: ImageView = itemView.findViewById(R.id.removeBtn)

        init {
            // The handler is set here instead of in onBindViewHolder. Because it reads
            // adapterPosition when clicked, the callback gets the item the row shows now, even
            // after the holder is recycled.
            removeBtn.setOnClickListener {
                // the callback is a one-argument function reference taking the card code
                @Suppress("UNCHECKED_CAST")
                (removeCallBack as (Any?) -> Unit)(data[adapterPosition].attributes.code)
            }
        }

    }
}
