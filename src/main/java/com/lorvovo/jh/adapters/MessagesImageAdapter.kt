/*
 * Shows attached image Uris in a RecyclerView, each with a remove button. A press deletes that
 * entry from the shared list, redraws every row, and tells the listener once the list has become
 * empty.
 */
package com.lorvovo.jh.adapters

import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.lorvovo.jh.R
import com.lorvovo.jh.utils.GlideApp

import java.util.ArrayList

class MessagesImageAdapter(private val myDataset: ArrayList<Uri?>, val listener: LastPicRemovedListener) : RecyclerView.Adapter<MessagesImageAdapter.ViewHolder>() {

    interface LastPicRemovedListener{
        fun wasRemovedLastAttachedPic()
    }

    /**
     * Inner so the click handler can reach myDataset, the listener and notifyDataSetChanged.
     */
    inner class ViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
        var itemPic: ImageView = itemView.findViewById(R.id.imagePic)
        var imageRemove: ImageView = itemView.findViewById(R.id.itemRemove)

        init {
            imageRemove.setOnClickListener(object  : View.OnClickListener{
                override fun onClick(view: View?) {
                    // adapterPosition is read at click time, so it matches the row's current place
                    // after earlier removals.
                    myDataset.removeAt(this@ViewHolder.adapterPosition)
                    notifyDataSetChanged()

                    // The listener fires only when this removal left no pictures.
                    if(myDataset.size == 0){
                        listener.wasRemovedLastAttachedPic()
                    }
                }

            })
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MessagesImageAdapter.ViewHolder {
        val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_message_pic, parent, false)
        return ViewHolder(view)
    }


    override fun getItemCount() = myDataset.size

    /**
     * Replace the contents of a view (invoked by the layout manager)
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // A null entry is passed as the string "null"; any failed load shows error_placeholder.
        GlideApp.with(holder.itemPic.context)
                .load(myDataset[position].toString())
                .error(R.drawable.error_placeholder)
                .into(holder.itemPic)
    }
}
