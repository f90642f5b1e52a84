package com.lorvovo.jh.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lorvovo.jh.R

/**
 * Shows at most the first three entries, and rows keep their layout contents.
 */
class HelpAdapter(
    private var context: Context,
    private val myDataset: List<String>?
) : RecyclerView.Adapter<HelpAdapter.ViewHolder>() {
    // Provide a direct reference to each of the views within a data item
    // Used to cache the views within the item layout for fast access
    inner class ViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
        // Your holder should contain a member variable
        // for any view that will be set as you render a row
        var image: ImageView = itemView.findViewById(R.id.wishlistItemPic)
        var name: TextView = itemView.findViewById(R.id.cartItemName)
        var price: TextView = itemView.findViewById(R.id.cartItemPrice)

    }

    // Usually involves inflating a layout from XML and returning the holder
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // Inflates with the parent's context, not the context given to the constructor.
        val context: Context = parent.context
        val inflater = LayoutInflater.from(context)

        // Inflate the custom layout
        val contactView = inflater.inflate(R.layout.product_item, parent, false)


        // Return a new holder instance
        return ViewHolder(contactView)
    }


    override fun getItemCount(): Int {
        // Never more than 3 rows: 5 entries give 3 rows, 2 give 2, and null gives 0.
        return if (myDataset != null) if (myDataset.size <= 3) myDataset.size else 3 else 0
    }

    // Items keep their layout defaults; no data is bound
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
    }

}
