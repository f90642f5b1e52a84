/*
 * Shows reviews the user has yet to write, one row per review with its title and an image loaded
 * by Glide, which falls back to an error placeholder if the load fails. Each row's write button
 * opens EditReviewActivity for that review, marked as a new review. It starts that screen for a
 * result under Constants.EDIT_REVIEW, so the hosting Activity receives the outcome in its result
 * callback.
 */
package com.lorvovo.jh.adapters

import com.lorvovo.jh.utils.Constants
import android.app.Activity
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.lorvovo.jh.R
import com.lorvovo.jh.activity.EditReviewActivity
import com.lorvovo.jh.model.ReviewListModel
import com.lorvovo.jh.utils.GlideApp

import java.util.ArrayList

/**
 * The adapter reads the caller's list directly, so changes to it appear only after the caller
 * notifies the adapter.
 */
class OpenReviewsAdapter(val reviews: ArrayList<ReviewListModel>) : RecyclerView.Adapter<OpenReviewsAdapter.ReviewViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReviewViewHolder {
        return ReviewViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_open_review, parent, false))
    }

    override fun onBindViewHolder(holder: ReviewViewHolder, position: Int) {
        val review = reviews[position]
        holder.name.text = review.title
        GlideApp.with(holder.itemView.context).load(review.imgPath).error(R.drawable.error_placeholder).into(holder.image)
    }

    override fun getItemCount(): Int {
        return reviews.size
    }

    inner class ReviewViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var name: TextView = itemView.findViewById(R.id.ReviewItemName)
        var image: ImageView = itemView.findViewById(R.id.wishlistItemPic)
        /**
         * The listener is attached once, when the holder is created, and reads adapterPosition at
         * click time, so a recycled holder launches the review it currently shows.
         */
        var writeReviewBtn: Button = itemView.findViewById<Button>(R.id.buttonWriteReview)
                .apply {
                    setOnClickListener {
                        val i = Intent(itemView.context, EditReviewActivity::class.java)
                        i.putExtra("review", reviews[adapterPosition])
                        i.putExtra("is_new_review", true)
                        (itemView.context as Activity).startActivityForResult(i, Constants.EDIT_REVIEW)//It opens Activity of the selected Each item of recyclerview
                    }
                }
    }
}
