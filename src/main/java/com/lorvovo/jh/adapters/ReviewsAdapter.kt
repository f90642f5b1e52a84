/*
 * Binds review entries into rows showing a star rating, the review text and the reviewer's name.
 * getItemCount decides how many of the list's first entries get bound, and onBindViewHolder reads
 * each of them by position.
 */
package com.lorvovo.jh.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RatingBar
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.lorvovo.jh.R
import com.lorvovo.jh.model.ReviewItem

class ReviewsAdapter(
    private val context: Context?,
    private val myDataset: List<ReviewItem>?,
    private val isList: Boolean
) : RecyclerView.Adapter<ReviewsAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {

        val v = LayoutInflater.from(parent.context).inflate(R.layout.review_item, parent, false)
        return ViewHolder(v)
    }

    // Shows every review in list mode, otherwise at most three
    override fun getItemCount(): Int {
        // A null list yields zero rows, so onBindViewHolder is never called for it. With five
        // reviews and isList false, three rows appear.
        return if (myDataset == null){
            0
        }else if(isList){
            myDataset.size
        }else{
            if (myDataset.size>3){
                3
            }else{
                myDataset.size
            }
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        // Each bound review needs a non-null rating, since the !! throws otherwise. The value is
        // turned into a float for the RatingBar.
        holder.rating.rating = myDataset?.get(position)?.ratingReview?.toFloat()!!
        holder.reviewText.text = myDataset?.get(position)?.reviewText
        holder.reviewerName.text = context?.getString(R.string.review_item_dash)?.let {
            String.format(it, myDataset?.get(position)?.user?.name)
        }
    }

    inner class ViewHolder(val view: View) : RecyclerView.ViewHolder(view) {

        var rating = itemView.findViewById<RatingBar>(R.id.reviewRating)
        var reviewText = itemView.findViewById<TextView>(R.id.reviewText)
        var reviewerName = itemView.findViewById<TextView>(R.id.reviewerName)
    }
}
