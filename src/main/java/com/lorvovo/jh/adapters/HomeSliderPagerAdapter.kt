/*
 * Feeds a ViewPager of banner slides built from TopSliderModel items. addButch replaces the whole
 * list, and because getItemPosition returns POSITION_NONE, every existing page is rebuilt after a
 * refresh. instantiateItem inflates a page and loads its image with Glide while a progress bar
 * shows. It also attaches a click that openPage turns into an activity Intent, chosen by the
 * slide's pageType, with extras taken from pageParam.
 */
package com.lorvovo.jh.adapters

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import androidx.viewpager.widget.PagerAdapter
import com.lorvovo.jh.R
import com.lorvovo.jh.activity.CatalogActivity
import com.lorvovo.jh.activity.HelpActivity
import com.lorvovo.jh.activity.ProductPageActivity
import com.lorvovo.jh.model.TopSliderModel
import com.lorvovo.jh.utils.GlideApp
import com.lorvovo.jh.utils.hide
import com.lorvovo.jh.utils.inflateView
import com.lorvovo.jh.utils.show
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

class HomeSliderPagerAdapter : PagerAdapter() {

    companion object {
        /**
         * pageType values matched in openPage; a slide whose type is none of these opens nothing.
         */
        private const val SLIDE_TYPE_PRODUCT = "Product"
        private const val SLIDE_TYPE_CATEGORY = "Category"
        private const val SLIDE_TYPE_SUBCATEGORY = "Subcategory"
        private const val SLIDE_TYPE_PAGE = "Page"
        private const val SLIDE_TYPE_SEARCH = "Search"
        private const val SLIDE_TYPE_GAME = "Web"
        private const val SLIDE_TYPE_MANUFACTURER = "Manufacturer"
    }

    /**
     * Taken from each inflated page in instantiateItem, so it is set before any click listener
     * exists to call openPage.
     */
    private lateinit var mContext: Context
    private val list = mutableListOf<TopSliderModel>()


    override fun isViewFromObject(view: View, obj: Any): Boolean {
        // Each page object is the inflated root view itself, cast here to RelativeLayout;
        // destroyItem makes the same cast.
        return view == obj as RelativeLayout
    }


    /**
     * Replaces rather than appends: the old slides are dropped before the new ones are added.
     */
    fun addButch(itemList: List<TopSliderModel>) {
        list.clear()
        list.addAll(itemList)

        notifyDataSetChanged()
    }

    override fun getCount(): Int {
        return list.size
    }

    /**
     * POSITION_NONE makes the ViewPager destroy and re-create every page after
     * notifyDataSetChanged, so new slides are not shown in old views.
     */
    override fun getItemPosition(obj: Any): Int {
        return PagerAdapter.POSITION_NONE
    }


    override fun instantiateItem(container: ViewGroup, position: Int): Any {

        val view = container.inflateView(R.layout.home_image_pager_item)
        mContext = view.context

        val imageView = view.findViewById<ImageView>(R.id.imageView)
        val bar  = view.findViewById<ProgressBar>(R.id.progressBar1)
        // The bar stays visible until one of the listener callbacks below hides it.
        bar.show()

        GlideApp.with(view)
            .asBitmap()
            .dontAnimate()
            .error(R.drawable.error_placeholder)
            .load(list[position].imgMin)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .listener(object : RequestListener<Bitmap> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Bitmap>,
                    isFirstResource: Boolean
                ): Boolean {
                    bar.hide()
                    // Returning true tells Glide the failure is handled, so the target is not
                    // asked to show the error placeholder set above.
                    return true
                }

                override fun onResourceReady(
                    resource: Bitmap,
                    model: Any,
                    target: Target<Bitmap>?,
                    dataSource: DataSource,
                    isFirstResource: Boolean
                ): Boolean {
                    // The bitmap is set by hand because returning true stops Glide from handing it
                    // to the target.
                    imageView.setImageBitmap(resource)
                    bar.hide()
                    return true
                }
            })
            .fitCenter()
            .into(imageView)

        container.addView(view)
        // The click captures this page's position, which indexes list again when tapped.
        view.setOnClickListener { openPage(position) }
        return view
    }


    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as RelativeLayout)
    }

    private fun openPage(position: Int) {
        val item = list[position]
        var intent: Intent? = null
        // Each branch picks the activity and extras for one slide type, passing pageParam through
        // as the url, path, search or name value.
        when (list[position].pageType) {

            SLIDE_TYPE_PRODUCT -> {//"url"
                intent = Intent(mContext, ProductPageActivity::class.java)
                    .putExtra("url", item.pageParam)
            }

            SLIDE_TYPE_CATEGORY -> {//"categoryName",
                intent = Intent(mContext, CatalogActivity::class.java)
                    .putExtra("categoryName", item.pageParam?.capitalize())
                    .putExtra("categoryPath", item.pageParam)
                    .putExtra("catalogType", 0)
            }
            SLIDE_TYPE_SUBCATEGORY -> {//"subcategoryName",
                // pageParam is read as category/subcategory, e.g. "shoes/boots" gives categoryPath
                // "shoes", subcategoryPath "boots" and subcategoryName "Boots".
                val res = item.pageParam?.split("/")
                intent = Intent(mContext, CatalogActivity::class.java)
                    .putExtra("subcategoryName", res!![1].capitalize())
                    .putExtra("categoryPath", res[0])
                    .putExtra("subcategoryPath", res[1])
                    .putExtra("catalogType", 0)
            }
            SLIDE_TYPE_PAGE -> {//"url"
                intent = Intent(mContext, HelpActivity::class.java)
                    .putExtra("url", item.pageParam)
            }
            SLIDE_TYPE_SEARCH -> {
                intent = Intent(mContext, CatalogActivity::class.java)
                    .putExtra("searchType", item.pageParam)
            }
            SLIDE_TYPE_GAME -> {
                intent = Intent(mContext, HelpActivity::class.java)
                    .putExtra("web_page", item.pageParam)
            }
            SLIDE_TYPE_MANUFACTURER -> {
                intent = Intent(mContext, CatalogActivity::class.java)
                    .putExtra("manufName", item.pageParam?.capitalize())
                    .putExtra("url", item.pageParam)
            }

        }
        (intent ?: return).let { mContext.startActivity(it) }
    }

}
