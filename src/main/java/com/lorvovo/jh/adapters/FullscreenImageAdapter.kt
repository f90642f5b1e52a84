/*
 * Supplies ViewPager pages that each show one image from a list of URLs, loaded with Glide.
 * instantiateItem inflates row_image_pager, shows its progress bar, starts the load and adds the
 * page to the container. A request listener hides the bar when the load succeeds or fails. The
 * inflated root is returned as the page key, and both isViewFromObject and destroyItem cast it to
 * RelativeLayout, so the layout's root must be that type.
 */
package com.lorvovo.jh.adapters

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.RelativeLayout
import androidx.viewpager.widget.PagerAdapter
import com.lorvovo.jh.R
import com.lorvovo.jh.utils.GlideApp
import com.lorvovo.jh.widget.CustomImageView
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import java.util.ArrayList

class FullscreenImageAdapter(
    private var photos: ArrayList<String>,
    private val context: Context
) : PagerAdapter() {

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        // A page matches its key only when they are the same view, because instantiateItem returns
        // the page view itself as the key.
        return view == `object` as RelativeLayout
    }

    override fun getCount(): Int {
        return photos.size
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // The view is inflated with no parent and is attached to the container explicitly once the
        // image request is set up.
        val layoutInflater = View.inflate(context, R.layout.row_image_pager, null)

        val progressBar: ProgressBar = layoutInflater.findViewById(R.id.progressBar1)
        progressBar.visibility = View.VISIBLE

        val imageView = layoutInflater.findViewById<CustomImageView>(R.id.image)
        val url = photos[position]

        GlideApp
            .with(context)
            .load(url)
            .listener(object : RequestListener<Drawable> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable>,
                    isFirstResource: Boolean
                ): Boolean {
                    progressBar.visibility = View.GONE
                    // Returning true marks the failure as handled, so Glide does not pass it on to
                    // the target, and the image view stays as inflated.
                    return true
                }

                override fun onResourceReady(
                    resource: Drawable,
                    model: Any,
                    target: Target<Drawable>?,
                    dataSource: DataSource,
                    isFirstResource: Boolean
                ): Boolean {
                    // show the loaded picture and hide the progress bar
                    imageView.setImageDrawable(resource)
                    progressBar.visibility = View.GONE
                    // Returning true stops Glide from setting the drawable into the target itself,
                    // which is why the line above sets it by hand.
                    return true
                }
            })
            .centerInside()
            .into(imageView)
        container.addView(layoutInflater)

        return layoutInflater
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {

        // Removes the same page view that instantiateItem added for this position.
        container.removeView(`object` as RelativeLayout)
    }

}
