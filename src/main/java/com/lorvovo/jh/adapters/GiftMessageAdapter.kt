/*
 * Shows gift card messages from a key-ordered map as list rows, drawing a filled row when an entry
 * has a sender first name and an empty row otherwise. Every row button calls updateGiftMessage,
 * which copies all message fields into parallel lists on the shared GiftCard. Deleting trims those
 * lists, hands the card to the listener and blanks the map entry. Editing opens GiftCardActivity
 * with the card as an extra.
 */
package com.lorvovo.jh.adapters

import android.content.Context
import android.content.Intent
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.lorvovo.jh.R
import com.lorvovo.jh.activity.BaseActivity
import com.lorvovo.jh.activity.GiftCardActivity
import com.lorvovo.jh.model.GiftCard
import com.lorvovo.jh.model.GiftCardMessage

import java.io.Serializable
import java.util.TreeMap

/**
 * myDataset is expected to use keys 1 to size with no gaps, because rows read key position + 1 and
 * the lists built in updateGiftMessage are indexed by position.
 */
class GiftMessageAdapter(private var myDataset: TreeMap<Int, GiftCardMessage?>,
                         var giftCardData: GiftCard,
                         var giftCardItemListener: GiftCardItemListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    inner class GiftMesssageFullHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var giftMesBut: TextView = itemView.findViewById(R.id.giftMesEditButton)
        var giftMesEdit: TextView = itemView.findViewById(R.id.giftMessageTextView)
        var giftMesDel: TextView = itemView.findViewById(R.id.giftMesDelButton)
    }

    inner class GiftMesssageEmptyHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var giftMesBut: TextView = itemView.findViewById(R.id.giftMesEditButton)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == TYPE_FULL) {
            val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.gift_message_full, parent, false)
            return GiftMesssageFullHolder(view)
        } else {
            val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.gift_message_empty, parent, false)
            return GiftMesssageEmptyHolder(view)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is GiftMesssageFullHolder) {
            // The !! holds because getItemViewType picks the full type only when this entry is
            // non-null.
            holder.giftMesEdit.text = myDataset[position + 1]!!.messageGift
            Log.d("TAG1", "fromFirstName${myDataset[position + 1]?.fromFirstName}!!!")
            holder.giftMesDel.setOnClickListener {
                // The third argument puts updateGiftMessage into remove mode, while the edit
                // buttons open the editor.
                updateGiftMessage(holder.giftMesBut.context, position, true)
            }
            holder.giftMesBut.setOnClickListener {
                updateGiftMessage(holder.giftMesBut.context, position)
            }
        } else if (holder is GiftMesssageEmptyHolder) {
            holder.giftMesBut.setOnClickListener {
                updateGiftMessage(holder.giftMesBut.context, position)
            }
        }
    }

    fun updateGiftMessage(context: Context, position: Int, inRemoveMode:Boolean = false) {
        val listToFirstName = arrayListOf<String>()
        val listToLastName = arrayListOf<String>()
        val listToEmail = arrayListOf<String>()
        val listFromFirstNAme = arrayListOf<String>()
        val listFromLastName = arrayListOf<String>()
        val listFromMessage = arrayListOf<String>()
        // TreeMap iterates in ascending key order, so list index i holds the entry for key i + 1,
        // and a null entry adds empty strings so all six lists keep the same length.
        for (message in myDataset.values) {
            listToFirstName.add(message?.shipFirstName.orEmpty())
            listToLastName.add(message?.shipLastName.orEmpty())
            listToEmail.add(message?.email.orEmpty())
            listFromFirstNAme.add(message?.fromFirstName.orEmpty())
            listFromLastName.add(message?.fromLastName.orEmpty())
            listFromMessage.add(message?.messageGift.orEmpty())
        }
        // Each call replaces the card's lists with freshly built ones, so the removals below
        // change only these copies and not myDataset.
        giftCardData.pos = position
        giftCardData.giftCardToName = listToFirstName
        giftCardData.giftCardToSurname = listToLastName
        giftCardData.giftCardFromMessage = listFromMessage
        giftCardData.giftCardFromName = listFromFirstNAme
        giftCardData.giftCardFromSurname = listFromLastName
        giftCardData.giftCardToEmail = listToEmail
        // Example: with three entries, deleting position 1 drops index 1 from each list and leaves
        // two names, while the map still holds three keys.
        if (inRemoveMode) {
            giftCardData.giftCardToName.removeAt(position)
            giftCardData.giftCardToSurname.removeAt(position)
            giftCardData.giftCardFromMessage.removeAt(position)
            giftCardData.giftCardFromName.removeAt(position)
            giftCardData.giftCardFromSurname.removeAt(position)
            giftCardData.giftCardToEmail.removeAt(position)
            giftCardItemListener.removeGiftCardItem(giftCardData)
            // The key stays with a null value, so getItemCount is unchanged and the row redraws as
            // an empty row.
            myDataset[position + 1] = null
            notifyDataSetChanged()
        } else {
            (context as BaseActivity).startActivity(
                    Intent(context, GiftCardActivity::class.java)
                            .putExtra("item", giftCardData as Serializable))
        }
    }


    // Dataset keys start at 1, adapter positions at 0
    override fun getItemViewType(position: Int): Int {
        // An entry with no sender first name counts as empty even when its other fields are set.
        return if (myDataset[position + 1] == null || myDataset[position + 1]?.fromFirstName == null) {
            TYPE_EMPTY
        } else {
            TYPE_FULL
        }
    }


    override fun getItemCount(): Int {
        return myDataset.size
    }

    companion object {
        private const val TYPE_FULL = 0
        private const val TYPE_EMPTY = 1
    }

    /**
     * Receives the card after a row is deleted, with pos set to that position and the lists
     * already trimmed.
     */
    interface GiftCardItemListener {
        fun removeGiftCardItem(giftCardData: GiftCard)
    }
}
