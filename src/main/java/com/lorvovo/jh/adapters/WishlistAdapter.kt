/*
 * Shows wishlist combinations in a RecyclerView, one row per Combination, with its image loaded
 * through Glide, the variant name, the formatted price, an optional rating and two buttons. The
 * cart and delete buttons pass the row's Combination to the two listeners given to the
 * constructor. Tapping the name opens ProductPageActivity with the variant URL as the "url" extra.
 * The adapter reads the dataset by index and does not modify it.
 */
package com.lorvovo.jh.adapters

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.lorvovo.jh.R
import com.lorvovo.jh.activity.ProductPageActivity
import com.lorvovo.jh.model.Combination
import com.lorvovo.jh.utils.GlideApp
import com.lorvovo.jh.utils.OnDeleteClickListener
import com.lorvovo.jh.utils.OnItemClickListener

class WishlistAdapter(private val context: Context, internal val myDataset: List<Combination>?,
                      var addToCartListener: OnItemClickListener<Combination>,
                      var deleteFromWishlist: OnDeleteClickListener<Combination>) :
        RecyclerView.Adapter<WishlistAdapter.ViewHolder>() {

    inner class ViewHolder(val view: View) : RecyclerView.ViewHolder(view) {

        var image: ImageView = itemView.findViewById(R.id.wishlistItemPic)

        var name: TextView = itemView.findViewById(R.id.textNameItemWishlist)

        var price: TextView = itemView.findViewById(R.id.textViewPrice)

        var rating: RatingBar = itemView.findViewById(R.id.ratingBarWishlist)

        var cartButton: Button = itemView.findViewById(R.id.buttonAddToCart)

        var deleteButton: Button = itemView.findViewById(R.id.buttonDelete)

        init {

            // The row is looked up through adapterPosition at tap time, so a holder reused for
            // another row opens that row's product.
            name.setOnClickListener {
                val intent = Intent(itemView.context, ProductPageActivity::class.java)
                itemView.context.startActivity(intent.putExtra("url", myDataset!![adapterPosition].variant?.url))
            }

        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {

        val v = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_wishlist, parent, false)
        return ViewHolder(v)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        // myDataset must be non-null here and in getItemCount, or the non-null assertion throws.
        GlideApp.with(context).load(myDataset!![position].image?.imgPath).into(holder.image)

        holder.name.text = myDataset[position].variant?.vapName!!
        holder.price.text = context.getString(R.string.price_temp)?.format(myDataset[position].price)

        // A rating of exactly 0 hides the bar, so the row shows no stars at all.
        if (myDataset!![position].variant!!.rating != 0.0f) {
            holder.rating.rating = myDataset!![position].variant!!.rating
            holder.rating.visibility = View.VISIBLE
        } else {
            holder.rating.visibility = View.GONE
        }

        // A state id of 4 only changes the button label; the click still goes to
        // addToCartListener.
        if (myDataset!![position].stateCombination != null &&
                myDataset!![position].stateCombination?.id == 4) {
            holder.cartButton.text = context.resources.getText(R.string.notify_my_when_in_stock)
        } else {
            holder.cartButton.text = context.resources.getText(R.string.add_to_cart_button)
        }

        // The listener is set again on every bind and captures that bind's position, so it reports
        // the item most recently bound to this holder.
        holder.cartButton.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                addToCartListener.onItemClick(myDataset[position])
            }
        })

        holder.deleteButton.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                deleteFromWishlist.onItemDelete(myDataset[position])
            }
        })
    }

    override fun getItemCount(): Int {
        return myDataset!!.size
    }
}
