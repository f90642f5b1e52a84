/*
 * Fills a screen that compares one product with a list of others. The this-item methods set a
 * name, price and image. The compared-item methods set text and rebuild a ViewPager slider that
 * holds one image per compared item. Two spinner adapters are built over the variant lists kept
 * here, and those lists are later refilled in place. setSlider must run before setPagerItem, and
 * bindCompareItemAdapter before setCompareItemSpinnerAdapterNewValue, because both use lateinit
 * adapters. imagesForSlider is shared by the slider methods and indexed by compared-item position.
 */
package com.lorvovo.jh.di.presenter

import android.content.Context
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.SpinnerAdapter
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.lorvovo.jh.R
import com.lorvovo.jh.adapters.CustomPagerAdapter
import com.lorvovo.jh.api.ApiManager
import com.lorvovo.jh.di.view.CompareItemsActivityView
import com.lorvovo.jh.model.CompareItem
import com.lorvovo.jh.model.IHasBothMedia
import com.lorvovo.jh.model.Image
import com.lorvovo.jh.model.VariantsItem
import com.lorvovo.jh.utils.GlideApp

class CompareItemsActivityPresenter(
    view: CompareItemsActivityView,
    prefsManager: PrefsManager,
    apiManager: ApiManager
) : ICompareItemsActivityPresenter {
    private lateinit var mCustomPagerAdapter: CustomPagerAdapter
    private val context: Context = view as Context
    private lateinit var comparedItemSpinnerAdapter: ArrayAdapter<VariantsItem>
    private lateinit var thisItemSpinnerAdapter: ArrayAdapter<VariantsItem>
    /**
     * The ArrayAdapters are built on these exact lists, so clearing and refilling them, then
     * calling notifyDataSetChanged, updates the spinners.
     */
    private val thisVariants = ArrayList<VariantsItem>()
    private val currentCompareVariants = ArrayList<VariantsItem>()
    /**
     * Holds one entry per compared item, in the same order as the items list.
     */
    private val imagesForSlider = ArrayList<IHasBothMedia>()

    override fun setCompareItemData(textViewCompareProductName: TextView?, textViewCompareProductPrice: TextView?, compareItem: CompareItem) {
        textViewCompareProductName?.text = compareItem.name
        textViewCompareProductPrice?.text = compareItem.variantMain.combinationMain.price.toString()
    }

    override fun setPagerItem(
        imagePos: Int,
        textViewCompareProductPrice: TextView?,
        compareVariant: VariantsItem,
        items: List<CompareItem>
    ) {
        // Rebuilds the whole slider so that only slot imagePos shows the chosen variant. For
        // example, with 3 items and imagePos 1 the result is items[0]'s main image, the variant's
        // image, then items[2]'s main image.
        imagesForSlider.clear()
        val size = items.size
        for (i in 0 until size) {
            if (i == imagePos) {
                // A new Image is built that carries only the variant image's imgPath.
                imagesForSlider.add(
                    Image(
                        imgPath = compareVariant.combinationMain.image.imgPath
                    )
                )
            } else {
                imagesForSlider.add(items[i].variantMain.combinationMain.image)
            }
        }
        // Relies on setSlider having created mCustomPagerAdapter over this same list.
        mCustomPagerAdapter.notifyDataSetChanged()
        textViewCompareProductPrice?.text = compareVariant.combinationMain.price.toString()
    }

    override fun setCompareItemSpinnerAdapterNewValue(item: CompareItem, spinnerComparedItem: TextView) {
        currentCompareVariants.clear()
        // The compared spinner's variants are replaced rather than appended, and a null variants
        // list throws.
        currentCompareVariants.addAll(item.variants!!)
        comparedItemSpinnerAdapter.notifyDataSetChanged()
    }

    override fun bindCompareItemAdapter(item: CompareItem): SpinnerAdapter {
        // Appends to whatever the list already holds, so a second call on the same presenter
        // duplicates entries.
        currentCompareVariants.addAll(item.variants!!)
        return ArrayAdapter<VariantsItem>(
            context,
            R.layout.product_spinner_item,
            currentCompareVariants
        ).also {
            comparedItemSpinnerAdapter = it
        }
    }

    override fun bindThisItemAdapter(item: CompareItem): SpinnerAdapter {
        thisVariants.addAll(item.variants!!)
        return ArrayAdapter<VariantsItem>(
            context,
            R.layout.product_spinner_item,
            thisVariants
        ).also {
            thisItemSpinnerAdapter = it
        }
    }

    override fun setThisItemData(
        textViewThisProductName: TextView?,
        textViewThisProductPrice: TextView?,
        imageViewThisItem: ImageView?,
        compareItem: CompareItem
    ) {
        // imageViewThisItem is force-unwrapped, so a null image view throws, while the text views
        // may be null.
        GlideApp.with(context)
            .load(compareItem.variantMain.combinationMain.image.imgPath)
            .centerInside()
            .into(imageViewThisItem!!)
        textViewThisProductName?.text = compareItem.name
        textViewThisProductPrice?.text = compareItem.variantMain.combinationMain.price.toString()
    }

    /**
     * Overload used when a variant is picked: it updates only the image and price and leaves the
     * name alone.
     */
    override fun setThisItemData(
        textViewThisProductPrice: TextView?,
        imageViewThisItem: ImageView?,
        compareVariant: VariantsItem
    ) {
        GlideApp.with(context)
            .load(compareVariant.combinationMain.image.imgPath)
            .centerInside()
            .into(imageViewThisItem!!)
        textViewThisProductPrice?.text = compareVariant.combinationMain.price.toString()
    }

    override fun setSlider(viewPager2: ViewPager, items: List<CompareItem>) {
        val size = items.size
        for (i in 0 until size) {
            // Appends without clearing, then hands the same list to a new pager adapter, so later
            // edits to imagesForSlider reach it.
            imagesForSlider.add(items[i].variantMain.combinationMain.image)
        }

        mCustomPagerAdapter = CustomPagerAdapter(context, imagesForSlider)
        viewPager2.adapter = mCustomPagerAdapter
    }
}
