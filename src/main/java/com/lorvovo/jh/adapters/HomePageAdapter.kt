/*
 * Fills a RecyclerView with home page blocks, each drawn from one layout that holds both a
 * single-product banner and a header area with up to three product cards. Binding picks the part
 * to show: a block of type 2 shows the banner with its name and image, and any other type shows
 * the header with one card per entry of its variants list, capped at three. addButch replaces the
 * whole list and redraws every row. The holder's own click listeners are set once and look up the
 * block at click time, while card listeners are set again on each bind and capture that bind's
 * item.
 */
package com.lorvovo.jh.adapters

import android.content.Intent
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.lorvovo.jh.R
import com.lorvovo.jh.activity.ProductListActivity
import com.lorvovo.jh.activity.ProductPageActivity
import com.lorvovo.jh.model.HomePageBlock
import com.lorvovo.jh.utils.GlideApp
import com.lorvovo.jh.utils.Utils

class HomePageAdapter: RecyclerView.Adapter<RecyclerView.ViewHolder>(){

    /**
     * Backing list for every row. onBindViewHolder and the holder's click listeners both index
     * into it, so any change to its contents must be followed by a notify call, as addButch does.
     */
    var data = mutableListOf<HomePageBlock>()


    /**
     * There is only one view type, so every holder gets the same layout and binding switches its
     * parts on and off.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        val layoutInflater = LayoutInflater.from(parent.context)
        val view = layoutInflater.inflate(R.layout.main_product_container,parent,false)
        return PageBLockViewHolder(view)
    }

    override fun getItemCount(): Int {
        return data.size
    }

    /**
     * Clears the list and then copies itemList's elements into it, so later changes to itemList's
     * own structure don't reach the adapter. notifyDataSetChanged rebinds all rows, and an empty
     * itemList leaves the view empty.
     */
    fun addButch(itemList:List<HomePageBlock>){
        data.clear()
        data.addAll(itemList)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = data[position]
        val viewHolder = holder as PageBLockViewHolder
        // The title is set for both block types, even though the header part is hidden for type 2.
        viewHolder.blockTitle.text = item.name
        if (item.type == 2) {
            viewHolder.singleProductBlock.visibility = View.VISIBLE
            viewHolder.headerBlock.visibility = View.GONE
            viewHolder.singleProductBlockTitle.text = item.name
            // If the image fails to load, the error placeholder is shown in the banner image.
            GlideApp.with(holder.itemView.context)
                    .load(item.image)
                    .error(R.drawable.error_placeholder)
                    .into(viewHolder.singleProductImage)
        } else {
            viewHolder.singleProductBlock.visibility = View.GONE
            viewHolder.headerBlock.visibility = View.VISIBLE
            // rv is the row's root view. It is made visible only when the block has at least one
            // variant.
            val rv = holder.itemView
            // Non-type-2 blocks must carry a non-null variants list, or binding throws here. An
            // empty list leaves all cards hidden.
            val dataVariant = item.variants!!
            // Hiding all three cards first matters because holders are recycled. A holder that
            // last showed three cards and is rebound with one variant would otherwise keep stale
            // second and third cards on screen.
            viewHolder.firstCard.visibility = View.GONE
            viewHolder.secondCard.visibility = View.GONE
            viewHolder.thirdCard.visibility = View.GONE
            // For example, with 2 variants the first and second cards are filled, the check at
            // size == 2 returns, and the third card stays hidden from the reset above.
            if (dataVariant.size > 0) {
                rv.visibility = View.VISIBLE
                viewHolder.firstCard.visibility = View.VISIBLE
                viewHolder.name.text = item.variants!![0]!!.searchVariant
                viewHolder.price.text = getPrice(item.variants!![0]!!.minVariantPrice, item.variants!![0]!!.maxVariantPrice)
                // A rating of exactly 0 is treated as having no rating, so the bar is hidden
                // rather than showing empty stars.
                if (item.variants!![0]!!.ratingVariant != 0f) {
                    viewHolder.rating.rating = item.variants!![0]!!.ratingVariant
                    viewHolder.rating.visibility = View.VISIBLE
                } else {
                    viewHolder.rating.visibility = View.GONE
                }
                GlideApp.with(viewHolder.price.context)
                        .load(item.variants!![0]!!.imgPath)
                        .error(R.drawable.error_placeholder)
                        .into(viewHolder.image)

                // Opens the product page with the first variant's url. It does nothing when that
                // url is null. The listener captures this bind's item, so it reads the variants
                // the row was bound with.
                viewHolder.firstCard.setOnClickListener(object :View.OnClickListener{
                    override fun onClick(p0: View?) {
                        if (item.variants!![0]?.urlVariant != null)
                        viewHolder.price.context.startActivity(Intent(viewHolder.price.context,ProductPageActivity::class.java).putExtra("url",item.variants!![0]!!.urlVariant))
                    }
                })

                GlideApp.with(viewHolder.price.context)
                        .load(item.variants!![0]!!.imgPath)
                        .placeholder(R.drawable.ic_empty_image)
                        .into(viewHolder.image)

                viewHolder.firstCard.setOnClickListener(object :View.OnClickListener{
                    override fun onClick(p0: View?) {
                        if (item.variants!![0]?.urlVariant != null)
                        viewHolder.price.context.startActivity(Intent(viewHolder.price.context,ProductPageActivity::class.java).putExtra("url",item.variants!![0]!!.urlVariant))
                    }
                })

                // This return leaves onBindViewHolder entirely, so the second and third cards keep
                // the GONE set above. Any code added after this point will not run for
                // single-variant blocks.
                if (item.variants!!.size == 1) return

                // The second card mirrors the first, using the fields with the 1 suffix and list
                // index 1.
                viewHolder.secondCard.visibility = View.VISIBLE
                viewHolder.name1.text = item.variants!![1]!!.searchVariant
                viewHolder.price1.text = getPrice(item.variants!![1]!!.minVariantPrice, item.variants!![1]!!.maxVariantPrice)
                if (item.variants!![1]!!.ratingVariant != 0f) {
                    viewHolder.rating1.rating = item.variants!![1]!!.ratingVariant
                    viewHolder.rating1.visibility = View.VISIBLE
                } else {
                    viewHolder.rating1.visibility = View.GONE
                }
                GlideApp.with(viewHolder.price.context)
                        .load(item.variants!![1]!!.imgPath)
                        .error(R.drawable.error_placeholder)
                        .into(viewHolder.image1)

                viewHolder.secondCard.setOnClickListener(object :View.OnClickListener{
                    override fun onClick(p0: View?) {
                        if (item.variants!![1]?.urlVariant != null)
                        viewHolder.price.context.startActivity(Intent(viewHolder.price.context,ProductPageActivity::class.java).putExtra("url",item.variants!![1]!!.urlVariant))
                    }
                })

                GlideApp.with(viewHolder.price.context)
                        .load(item.variants!![1]!!.imgPath)
                        .placeholder(R.drawable.ic_empty_image)
                        .into(viewHolder.image1)

                viewHolder.secondCard.setOnClickListener(object :View.OnClickListener{
                    override fun onClick(p0: View?) {
                        if (item.variants!![1]?.urlVariant != null)
                        viewHolder.price.context.startActivity(Intent(viewHolder.price.context,ProductPageActivity::class.java).putExtra("url",item.variants!![1]!!.urlVariant))
                    }
                })

                // With exactly two variants binding ends here, and the third card stays hidden.
                if (item.variants!!.size == 2) return

                viewHolder.thirdCard.visibility = View.VISIBLE
                viewHolder.name2.text = item.variants!![2]!!.searchVariant
                viewHolder.price2.text = getPrice(item.variants!![2]!!.minVariantPrice, item.variants!![2]!!.maxVariantPrice)
                if (item.variants!![2]!!.ratingVariant != 0f) {
                    viewHolder.rating2.rating = item.variants!![2]!!.ratingVariant
                    viewHolder.rating2.visibility = View.VISIBLE
                } else {
                    viewHolder.rating2.visibility = View.GONE
                }
                // The third card's image gets only the empty-image placeholder, with no error
                // drawable.
                GlideApp.with(viewHolder.price.context)
                        .load(item.variants!![2]!!.imgPath)
                        .placeholder(R.drawable.ic_empty_image)
                        .into(viewHolder.image2)

                viewHolder.thirdCard.setOnClickListener(object :View.OnClickListener{
                    override fun onClick(p0: View?) {
                        if (item.variants!![2]?.urlVariant != null)
                        viewHolder.price.context.startActivity(Intent(viewHolder.price.context,ProductPageActivity::class.java).putExtra("url",item.variants!![2]!!.urlVariant))
                    }
                })
            }
        }
    }

    // A single price when both ends format the same, otherwise a "min - max" range
    private fun getPrice(min: Double, max: Double): String {
        // Both ends are compared after formatting by Utils.getCurrency, so the single-price case
        // follows whatever that method outputs rather than the raw doubles.
        val minPrice = Utils.getCurrency(min)
        val maxPrice = Utils.getCurrency(max)
        return if (minPrice != maxPrice) "$minPrice - $maxPrice" else minPrice
    }

    /**
     * Declared inner so the click listeners below can read the adapter's data list.
     */
    inner class PageBLockViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * Kotlin runs init blocks and property initializers in the order they appear. This block
         * comes before the view fields, which are still unset here, so it looks views up with
         * findViewById directly instead of using those fields.
         */
        init {
            // Clicking anywhere else on the row opens the product page with the block's url. The
            // block is read at adapterPosition when clicked, not when bound, so the lookup follows
            // the row's current item.
            itemView.setOnClickListener(object: View.OnClickListener{
                override fun onClick(v: View?) {
                    Log.d("TAG1", "data[adapterPosition].url " + data[adapterPosition].url)

                    itemView.context.startActivity(Intent(itemView.context, ProductPageActivity::class.java)
                            .putExtra("url",data[adapterPosition].url))
                }
            })
            // Clicking the header opens the product list, passing the block's name as
            // "categoryName" and its id as "id". Because this child handles its own clicks, a tap
            // here does not also fire the row-wide listener above.
            itemView.findViewById<RelativeLayout>(R.id.headerBlock).setOnClickListener(object: View.OnClickListener{
                override fun onClick(v: View?) {
                    itemView.context.startActivity(Intent(itemView.context, ProductListActivity::class.java).putExtra("categoryName", data[adapterPosition].name).putExtra("id", data[adapterPosition].id))
                }
            })
            // Clicking the type 2 banner opens the same product list as clicking the header.
            itemView.findViewById<RelativeLayout>(R.id.singleProductBlock).setOnClickListener(object: View.OnClickListener{
                override fun onClick(v: View?) {
                    itemView.context.startActivity(Intent(itemView.context, ProductListActivity::class.java).putExtra("categoryName", data[adapterPosition].name).putExtra("id", data[adapterPosition].id))
                }
            })
            // Clicking the footer also opens the block's product list, with the same extras as the
            // header and banner.
            itemView.findViewById<ConstraintLayout>(R.id.footer).setOnClickListener(object: View.OnClickListener{
                override fun onClick(v: View?) {
                    itemView.context.startActivity(Intent(itemView.context, ProductListActivity::class.java).putExtra("categoryName", data[adapterPosition].name).putExtra("id", data[adapterPosition].id))
                }
            })

        }

        /**
         * Each view is looked up once per holder and reused on every bind.
         */
        var blockTitle: TextView = itemView.findViewById(R.id.blockTitle)
        var image: ImageView = itemView.findViewById(R.id.imageView1stHomeCard)
        var image1: ImageView = itemView.findViewById(R.id.imageView2ndHomeCard)
        var image2: ImageView = itemView.findViewById(R.id.imageView3rdHomeCard)
        var arrow: ImageView = itemView.findViewById(R.id.arrow_right)
        var name: TextView = itemView.findViewById(R.id.textViewName1stHomeCard)
        var name1: TextView = itemView.findViewById(R.id.textViewName2ndHomeCard)
        var name2: TextView = itemView.findViewById(R.id.textViewName3rdHomeCard)
        var rating: RatingBar = itemView.findViewById(R.id.ratingBarHomeItem1stHomeCard)
        var rating1: RatingBar = itemView.findViewById(R.id.ratingBarHomeItem2ndHomeCard)
        var rating2: RatingBar = itemView.findViewById(R.id.ratingBarHomeItem3rdHomeCard)
        var price: TextView = itemView.findViewById(R.id.textViewPrice1stHomeCard)
        var price1: TextView = itemView.findViewById(R.id.textViewPrice2ndHomeCard)
        var price2: TextView = itemView.findViewById(R.id.textViewPrice3rdHomeCard)
        var footer: View = itemView.findViewById(R.id.footer)
        var headerBlock: View = itemView.findViewById(R.id.headerBlock)
        var singleProductBlock: View = itemView.findViewById(R.id.singleProductBlock)
        var singleProductBlockTitle: TextView = itemView.findViewById<TextView>(R.id.singleProductblockTitle)
        var singleProductImage: ImageView = itemView.findViewById<ImageView>(R.id.singleProductImage)
        var container: View = itemView.findViewById(R.id.container)
        /**
         * The cards map to list indices 0, 1 and 2. The first card pairs with image, name, price
         * and rating, and the second and third cards use the fields with suffix 1 and 2.
         */
        var firstCard: View = itemView.findViewById<View>(R.id.firstitem)
        var secondCard: View = itemView.findViewById<View>(R.id.seconditem)
        var thirdCard: View = itemView.findViewById<View>(R.id.thirditem)
    }
}
