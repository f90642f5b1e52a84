/*
 * Shows the user's reviews as a list of cards, each with title, item name, review text, status, an
 * optional star rating and a Glide-loaded picture. The adapter reads the reviews list but never
 * changes it. Pressing delete only reports the row position to RemoveClickListener. Pressing
 * change opens EditReviewActivity for that review from the hosting Activity.
 */
package com.lorvovo.jh.adapters

import android.app.Activity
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
import com.lorvovo.jh.activity.EditReviewActivity
import com.lorvovo.jh.model.ReviewListModel
import com.lorvovo.jh.utils.GlideApp
import java.io.Serializable

class LeftReviewsAdapter (val reviews: ArrayList<ReviewListModel>,
                            private val removeListener: RemoveClickListener) : RecyclerView.Adapter<LeftReviewsAdapter.ReviewViewHolder>() {


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReviewViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_left_review, parent, false)

        return ReviewViewHolder(view)
    }

    override fun onBindViewHolder(holder: ReviewViewHolder, position: Int) {
        val item = reviews[position]
        holder.text.text = item.reviewText
        holder.title.text = item.title
        holder.name.text = item.itemName
        // A rating of 0 hides the bar. Both branches set visibility because a recycled holder
        // keeps its old state: a row rated 3 that is reused for a rating-0 review would otherwise
        // still show the bar.
        if(item.ratingReview == 0){
            holder.ratingBar.visibility = View.GONE
        }else {
            holder.ratingBar.visibility = View.VISIBLE
            holder.ratingBar.rating = item.ratingReview.toFloat()
        }
        holder.status.text = item.reviewStatus
        // If the image load fails, error_placeholder is shown instead.
        GlideApp.with(holder.itemView.context)
                .load(item.imgPath )
                .error(R.drawable.error_placeholder)
                .into(holder.image)
    }

    override fun getItemCount(): Int {
        return reviews.size
    }

    /**
     * The owner handles the actual removal and the refresh; the adapter passes on only the
     * position.
     */
    interface RemoveClickListener{
        fun remove(position: Int)
    }


    inner class ReviewViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        var name: TextView = itemView.findViewById(R.id.textNameItemWishlist)
        var ratingBar: RatingBar = itemView.findViewById(R.id.ratingBarWishlist)
        var image: ImageView = itemView.findViewById(R.id.wishlistItemPic)
        var text: TextView = itemView.findViewById(R.id.textView8)
        var status: TextView = itemView.findViewById(R.id.status)
        var removeBtn: Button = itemView.findViewById(R.id.buttonDelete)
        var changeBtn: Button = itemView.findViewById(R.id.buttonChangeReview)
        var title: TextView = itemView.findViewById(R.id.title)

        init {
            removeBtn.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    // adapterPosition is read when the click happens, not when the row is bound,
                    // so it reflects any rows moved since binding.
                    removeListener.remove(adapterPosition)
                }
            })

            changeBtn.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    val intent = Intent(itemView.context, EditReviewActivity::class.java)
                    // The whole model is passed as a Serializable extra, and is_new_review false
                    // marks it as an edit. The result comes back to the host Activity under
                    // request code 124, which needs the item view's context to be an Activity.
                    intent.putExtra("review", reviews[adapterPosition] as Serializable)
                    intent.putExtra("is_new_review", false)
                    (itemView.context as Activity).startActivityForResult(intent,
                            124)
                }
            })
        }

    }
}
