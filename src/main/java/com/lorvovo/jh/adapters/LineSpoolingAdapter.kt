/*
 * Renders the line-spooling rows of one cart item from a map whose keys start at 1. Adapter
 * position p shows the entry under key p + 1, and a missing key produces an add-line cell instead
 * of a filled row. getItemViewType chooses the row kind, onCreateViewHolder inflates the matching
 * layout, and onBindViewHolder fills only the filled rows. Every click goes to ICartCallBack along
 * with mainItem and the clicked adapter position; any change to the data or refresh is left to the
 * callback's owner.
 */
package com.lorvovo.jh.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lorvovo.jh.R
import com.lorvovo.jh.model.CartItem
import com.lorvovo.jh.model.InsideObject
import com.lorvovo.jh.utils.GlideApp
import com.lorvovo.jh.utils.Utils

class LineSpoolingAdapter(
    private var context: Context,
    var ICartCallBack: CartItemsAdapter.ICartItemCallBack,
    private val mainItem: CartItem,
    private val data: LinkedHashMap<Int, InsideObject>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        when (viewType) {
            0 -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.linespool_list_item, parent, false)
                return ViewHolderFilled(view)
            }

            1 -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.linespool_cell_list_item, parent, false)
                return ViewHolderAddLine(view)
            }
            else -> {
                return ViewHolderFilled(ImageView(context))
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        when (holder.itemViewType) {
            TYPE_FILL -> {
                val holderFilled = holder as ViewHolderFilled
                // The !! holds because getItemViewType returns TYPE_FILL only when key position +
                // 1 exists.
                val item = data[position + 1]!!.lineSpoolingFromCart
                GlideApp.with(context)
                    .load(item.image)
                    .into(holderFilled.cartItemPicSpool)
                holderFilled.cartItemNameSpool.text = item.name
                holderFilled.cartItemPriceSpool.text =
                    "Price: " + Utils.getCurrency(item.price)
                // When a second line is present, its container is shown with its name and price.
                // Otherwise it is set GONE, which also hides a container left visible by a
                // recycled holder.
                if (data[position + 1]!!.lineSpoolingDoubleFromCart != null) {
                    val itemDoubleLine =
                        data[position + 1]!!.lineSpoolingDoubleFromCart
                    holderFilled.doubleLineContainer.visibility = View.VISIBLE
                    holderFilled.cartItemNameDoubleLine.text = itemDoubleLine!!.name
                    holderFilled.cartItemPriceDoubleLine.text =
                        "Price: " + Utils.getCurrency(itemDoubleLine.price)
                } else {
                    holderFilled.doubleLineContainer.visibility = View.GONE
                }
            }
        }
    }
    /**
     * The count is the number of entries, not the highest key. With keys 1 and 3 the size is 2:
     * position 0 shows key 1, and position 1 finds key 2 missing and becomes the add-line cell.
     */
    override fun getItemCount(): Int {
        return data.size
    }

    inner class ViewHolderFilled internal constructor(val view: View) : RecyclerView.ViewHolder(view) {

        var cartItemPicSpool: ImageView = itemView.findViewById(R.id.cartItemPicSpool)
        var cartItemNameSpool: TextView = itemView.findViewById(R.id.cartItemNameSpool)
        var cartItemPriceSpool: TextView = itemView.findViewById(R.id.cartItemPriceSpool)
        var doubleLineContainer: LinearLayout = itemView.findViewById(R.id.doubleLineItem)
        var cartItemNameDoubleLine: TextView = itemView.findViewById(R.id.cartItemNameDoubleLine)
        var cartItemPriceDoubleLine: TextView = itemView.findViewById(R.id.cartItemPriceDoubleLine)
        var editLineSpool: Button = itemView.findViewById(R.id.editLineSpool)
        var btnDelLineSpool: Button = itemView.findViewById(R.id.btnDelLineSpool)

        init {
            editLineSpool.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    // The position sent is the 0-based adapter position, which is one less than
                    // the row's map key.
                    ICartCallBack.editItem(mainItem, adapterPosition)
                }
            })

            btnDelLineSpool.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    ICartCallBack.removeLineSpooling(mainItem, adapterPosition)
                }
            })
        }
    }

    inner class ViewHolderAddLine internal constructor(val view: View) : RecyclerView.ViewHolder(view) {
        init {
            itemView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    // The add-line cell reports its own adapter position, which matches the
                    // missing key position + 1.
                    ICartCallBack.addLineSpooling(mainItem, adapterPosition)
                }
            })
        }
    }

    /**
     * These values match the literal 0 and 1 in onCreateViewHolder, so changing one means changing
     * the other.
     */
    companion object {
        private val TYPE_FILL = 0
        private val TYPE_ADD_LINE = 1
    }

    override fun getItemViewType(position: Int): Int {
        // A missing key, such as position 1 when there is no key 2, marks the add-line slot.
        if (data[position + 1] == null) return TYPE_ADD_LINE
        return TYPE_FILL
    }
}
