/*
 * Shows a list of order comments, choosing one of two row layouts from each comment's direction
 * flag. Rows with direction true use the "you" layout and are labelled "Me", and rows with false
 * use the opponent layout and are labelled "Seller". Each row nests a CommentImageAdapter for its
 * images and passes this adapter as the tap listener, so image taps come back to openImage.
 */
package com.lorvovo.jh.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lorvovo.jh.R
import com.lorvovo.jh.activity.BaseActivity
import com.lorvovo.jh.fragment.ImageFragment
import com.lorvovo.jh.model.Comment
import com.lorvovo.jh.utils.Utils

class CommentAdapter(val order: ArrayList<Comment>,
                          val myId:Int,var context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), CommentImageAdapter.OnClickImage {



    /**
     * viewType comes from getItemViewType: 0 inflates the opponent layout, and any other value
     * inflates the "you" layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == 0) {
            val view =
                LayoutInflater.from(parent.context).inflate(R.layout.item_order_message_opponent, parent, false)
            return  CommentViewHolderOpponent(view)
        } else {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_order_message_you, parent, false)
            return CommentViewHolderYour(view)
        }

    }

    override fun getItemViewType(position: Int): Int {
        // Maps direction true to 1 and false to 0; direction must be non-null or the !! throws.
        return if (order[position].direction!!) 1 else 0
    }

    override fun onBindViewHolder(holderYour: RecyclerView.ViewHolder, position: Int) {
        val model = order[position]
        // Branches on the same flag as getItemViewType, so the cast below matches the holder
        // created for this row.
        if (!model.direction!!) {
            with(holderYour as CommentViewHolderOpponent) {
                date.text = Utils.convertTimeToCurrentTimeZoneDate(
                    "MMMM dd, yyyy | hh:mm a", model.dateCreated!!)
                author.text = if (!model.direction!!)"Seller" else "Me"
                // Strips every double-quote character, so a stored "Hello" shows as Hello; comment
                // must be non-null.
                comment.text = model.comment!!.replace(Regex("\\\""),"")
                // A null list and an empty list both hide the strip. GONE is set explicitly
                // because a recycled holder may still be VISIBLE from an earlier row that had
                // images.
                if (model.commentImages != null&&model.commentImages!!.size > 0){
                    attachedPictures.visibility = View.VISIBLE
                    // A new nested adapter is built on every bind.
                    attachedPictures.adapter = CommentImageAdapter(model.commentImages!!,this@CommentAdapter,context)
                }else {
                    attachedPictures.visibility = View.GONE
                }

            }
        } else {
            with(holderYour as CommentViewHolderYour) {
                date.text = Utils.convertTimeToCurrentTimeZoneDate(
                    "MMMM dd, yyyy | hh:mm a", model.dateCreated!!)
                author.text = if (!model.direction!!)"Seller" else "Me"
                comment.text = model.comment!!.replace(Regex("\\\""),"")
                if (model.commentImages != null&&model.commentImages!!.size > 0){
                    attachedPictures.visibility = View.VISIBLE
                    attachedPictures.adapter = CommentImageAdapter(model.commentImages!!,this@CommentAdapter,context)
                }else {
                    attachedPictures.visibility = View.GONE
                }
            }
        }
    }

    override fun getItemCount(): Int {
        return order.size
    }

    /**
     * Casts context to BaseActivity and switches to an ImageFragment for the tapped URL; a context
     * of any other type makes the cast throw.
     */
    override fun openImage(url: String) {
        (context as BaseActivity).changeFragment(ImageFragment.newInstance(url),"wow")
    }

    /**
     * Both holders look up the same view IDs, so both row layouts must define orderName, date,
     * dialogLastMessage and attachedPictures.
     */
    inner class CommentViewHolderYour(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var author: TextView = itemView.findViewById(R.id.orderName)
        var date: TextView = itemView.findViewById(R.id.date)
        var comment: TextView = itemView.findViewById(R.id.dialogLastMessage)
        var attachedPictures: RecyclerView = itemView.findViewById(R.id.attachedPictures)
    }

    inner class CommentViewHolderOpponent(itemView: View) : RecyclerView.ViewHolder(itemView) {

        var author: TextView = itemView.findViewById(R.id.orderName)
        var date: TextView = itemView.findViewById(R.id.date)
        var comment: TextView = itemView.findViewById(R.id.dialogLastMessage)
        var attachedPictures: RecyclerView = itemView.findViewById(R.id.attachedPictures)

    }


}
