/*
 * Shows a comment's attached images as rows loaded through Glide with rounded corners. Taps are
 * reported to the OnClickImage listener with the tapped image's URL.
 */
package com.lorvovo.jh.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.lorvovo.jh.R
import com.lorvovo.jh.model.CommentImage
import com.lorvovo.jh.utils.GlideApp
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions

class CommentImageAdapter(private val myDataset: ArrayList<CommentImage>,val listener: OnClickImage,var context: Context) : RecyclerView.Adapter<CommentImageAdapter.ViewHolder>() {

    /**
     * Built once and reused on every bind; RoundedCorners(16) rounds the image corners with a
     * 16-pixel radius.
     */
    private var requestOptions: RequestOptions = RequestOptions().transform(RoundedCorners(16))

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_image, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Shows ic_img_fish while the image loads and error_placeholder if the load fails.
        GlideApp.with(holder.image.context)
            .load(myDataset[position].image)
            .optionalFitCenter()
            .apply(requestOptions)
            .placeholder(R.drawable.ic_img_fish)
            .error(R.drawable.error_placeholder)
            .into(holder.image)
    }

    override fun getItemCount() = myDataset.size

    inner class ViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
        var image = itemView.findViewById<ImageView>(R.id.imagePic)

        /**
         * The listener is attached once per holder and reads adapterPosition at tap time, so a
         * recycled holder reports the URL of the item it currently shows.
         */
        init {
            image.setOnClickListener(object : View.OnClickListener{
                override fun onClick(view: View?) {
                    listener.openImage(myDataset[this@ViewHolder.adapterPosition].image)
                }
            })
        }
    }
    /**
     * CommentAdapter implements this and opens the URL in an ImageFragment.
     */
    interface OnClickImage {
        fun openImage(url:String)

    }
}
