/*
 * Shows AlsoBoughtItem products in a RecyclerView, with each row holding a Glide-loaded image, a
 * name and a currency-formatted price. Row taps and add-to-card taps are passed back only as
 * positions through the two callback interfaces, so the owner must map each position onto its own
 * copy of the same list.
 */
package com.lorvovo.jh.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lorvovo.jh.R
import com.lorvovo.jh.model.AlsoBoughtItem
import com.lorvovo.jh.utils.Utils
import com.bumptech.glide.Glide

class AlsoAdapter(
    private var context: Context?, private val myDataset: List<AlsoBoughtItem>?,
    private val isList: Boolean,
    private val addAlsoToCard: AddAlsoToCard,
    val openAlsoProduct: OpenAlsoProduct
) : RecyclerView.Adapter<AlsoAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.product_item, parent, false))
    }

    /**
     * Image loading is skipped when context is null, while the price line throws if the item or
     * its price is null because of the non-null assertion.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        context?.let {
            Glide.with(it)
                .load(myDataset?.get(position)?.imgPath).into(holder.image)
        }

        holder.name.text = myDataset?.get(position)?.product
        holder.price.text = Utils.getCurrency(myDataset?.get(position)?.price!!)

        // This listener keeps the position from bind time, whereas the row tap in ViewHolder reads
        // adapterPosition at the moment of the click.
        holder.addToCard.setOnClickListener(object : View.OnClickListener{
            override fun onClick(view: View) {
                addAlsoToCard.addToCard(position);
            }
        })

        holder.addToCard.visibility = View.GONE
    }

    /**
     * When isList is set every item counts; otherwise at most three show, so five items give 3 and
     * two give 2, and a null list gives 0.
     */
    override fun getItemCount(): Int {
        return if (myDataset != null) {
            if (isList) {
                myDataset.size
            } else {
                if (myDataset.size > 3) {
                    3
                } else {
                    myDataset.size
                }
            }
        } else {
            0
        }

    }

    inner class ViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
        var image: ImageView = itemView.findViewById(R.id.wishlistItemPic)
        var name: TextView = itemView.findViewById(R.id.cartItemName)
        var price: TextView = itemView.findViewById(R.id.cartItemPrice)
        var addToCard: Button = itemView.findViewById(R.id.add_to_card)

        init {
            view.setOnClickListener(object : View.OnClickListener{
                override fun onClick(v: View?) {
                    openAlsoProduct.openProduct(adapterPosition)
                }
            })
        }
    }

    interface AddAlsoToCard {
        fun addToCard(position: Int)
    }

    interface OpenAlsoProduct {
        fun openProduct(position: Int)
    }
}
