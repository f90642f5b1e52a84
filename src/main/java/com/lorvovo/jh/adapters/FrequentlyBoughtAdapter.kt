/*
 * Renders a row of product images with a plus sign between each pair, so a dataset of n entries
 * becomes 2n - 1 rows. getItemViewType sends even positions to image rows and odd positions to
 * plus rows, and onCreateViewHolder inflates the matching layout. onBindViewHolder halves an image
 * row's position to find its dataset entry and loads that entry's main image. Every image row
 * after the first opens ProductPageActivity with its entry's url.
 */
package com.lorvovo.jh.adapters

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.lorvovo.jh.R
import com.lorvovo.jh.activity.ProductPageActivity
import com.lorvovo.jh.model.FrequentlyBought
import com.lorvovo.jh.utils.GlideApp
import java.util.ArrayList

class FrequentlyBoughtAdapter(
    private val context: Context,
    private val myDataset: ArrayList<FrequentlyBought>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // getItemViewType only returns 0 or 1, so the fallback holder below is reached only if
        // some other view type is requested.
        when (viewType) {
            0 -> {
                val v = LayoutInflater.from(parent.context).inflate(R.layout.item_also_bought_image, parent, false)
                return ViewHolderMainImage(v)
            }
            1 -> {
                val v = LayoutInflater.from(parent.context).inflate(R.layout.item_also_bought_plus, parent, false)
                return ViewHolderPlusImage(v)
            }
        }
        return ViewHolderPlusImage(ImageView(context))
    }

    inner class ViewHolderMainImage(val view: View) : RecyclerView.ViewHolder(view) {
        var imageMain: ImageView = itemView.findViewById<ImageView>(R.id.imageView7)
    }

    inner class ViewHolderPlusImage(val view: View) : RecyclerView.ViewHolder(view) {
        var imagePlus: ImageView = itemView.findViewById<ImageView>(R.id.imageView9)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder.itemViewType) {
            0 -> {
                holder as ViewHolderMainImage
                // Even position p holds dataset entry p / 2, so with three entries, positions 0, 2
                // and 4 load entries 0, 1 and 2. The cap drawable is shown when the load fails.
                GlideApp
                    .with(context)
                    .load(myDataset[position / 2].combinationMain?.image?.imgPath)
                    .error(R.drawable.cap)
                    .into(holder.imageMain)
                // Position 0 is the first entry and gets no click listener. Every other image
                // opens its own product page.
                if (position != 0) {
                    holder.imageMain.setOnClickListener {
                        context.startActivity(
                            Intent(
                                context,
                                ProductPageActivity::class.java
                            ).putExtra("url", myDataset[position / 2].url)
                        )
                    }
                }
            }
            1 -> {
                holder as ViewHolderPlusImage
                // Plus rows carry no data and always show the same drawable.
                GlideApp
                    .with(context)
                    .load(R.drawable.ic_plus)
                    .fitCenter()
                    .into(holder.imagePlus)
            }
        }

    }

    /**
     * Every entry except the last is followed by a plus sign, so three entries give 3 + 3 - 1 = 5
     * rows.
     */
    override fun getItemCount(): Int = myDataset.size + myDataset.size - 1

    override fun getItemViewType(position: Int): Int {
        // Parity alternates image (0) and plus (1), starting and ending with an image.
        return position % 2
    }
}
