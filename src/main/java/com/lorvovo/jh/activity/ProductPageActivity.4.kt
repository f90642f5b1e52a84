package com.lorvovo.jh.activity

import android.content.Intent
import android.graphics.Color
import android.graphics.PorterDuff
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.lorvovo.jh.R
import com.lorvovo.jh.adapters.AlsoAdapter
import com.lorvovo.jh.adapters.CombinationParamsAdapter
import com.lorvovo.jh.adapters.CustomPagerAdapter
import com.lorvovo.jh.di.IHasComponent
import com.lorvovo.jh.di.component.ProductPageActivityComponent
import com.lorvovo.jh.di.presenter.ProductPageActivityPresenter
import com.lorvovo.jh.di.view.ProductPageActivityView
import com.lorvovo.jh.fragment.DialogGoToCart
import com.lorvovo.jh.fragment.DialogLineSpoolingFragment
import com.lorvovo.jh.fragment.FrequentlyBoughtParamsDialog
import com.lorvovo.jh.model.Combination
import com.lorvovo.jh.model.CompareItem
import com.lorvovo.jh.model.IHasBothMedia
import com.lorvovo.jh.model.SingleProduct
import com.lorvovo.jh.model.Variant
import com.lorvovo.jh.model.VariantsItem
import com.google.android.material.navigation.NavigationView

class ProductPageActivity : BaseActivity(), ProductPageActivityView, IHasComponent<ProductPageActivityComponent>,
        DialogLineSpoolingFragment.MoveToCart, DialogGoToCart.MoveToCart,
        AlsoAdapter.AddAlsoToCard, AlsoAdapter.OpenAlsoProduct, FrequentlyBoughtParamsDialog.FrequentlyBoughtOptions,
        NavigationView.OnNavigationItemSelectedListener {

    private lateinit var thisItemVariant: VariantsItem
    private lateinit var compareItemVariant: VariantsItem
    private lateinit var mCustomPagerAdapter: CustomPagerAdapter
    private var presenter: ProductPageActivityPresenter? = null

    private var medialList: ArrayList<IHasBothMedia>? = null
    private var currentProduct: SingleProduct? = null
    private var currentVariant: Variant? = null
    private var videoList: ArrayList<IHasBothMedia>? = null
    private var selectedVariantPosition = -1
    private var rightCombination: Combination? = null
    private var videoPosition = -1
    private val allItems: ArrayList<CompareItem> = ArrayList()
    private val compareItems: ArrayList<CompareItem> = ArrayList()
    private var currentlySelectedComparedItem = 0


    override fun updateImages(images: List<IHasBothMedia>) {
        // Reset before scanning so a stale index from the previous media list cannot keep the
        // video layout visible. If several entries are videos, the last one's index wins.
        videoPosition = -1
        medialList?.let {
            it.clear()
            it.addAll(images)
            // Videos are appended after the images, so any video index is at least images.size.
            videoList?.let { videoList1 ->
                if (videoList1.isNotEmpty())
                    it.addAll(videoList1)
            }
            it.forEachIndexed { index, iHasBothMedia ->
                if (iHasBothMedia.isVideo()) {
                    videoPosition = index
                }
            }
        }

        if (videoPosition == -1) findViewById<ConstraintLayout>(R.id.product_page_video_layout).visibility = View.GONE
        else findViewById<ConstraintLayout>(R.id.product_page_video_layout).visibility = View.VISIBLE
        mCustomPagerAdapter.notifyDataSetChanged()
        // Redraws for the combination selected in the current variant, after the adapter has been
        // told about the new list.
        setImage(currentVariant?.selectedCombination)
    }


    private fun updateSecondVariants(product: SingleProduct, it: Int, value: String) {

        findViewById<RecyclerView>(R.id.variants).adapter = CombinationParamsAdapter(
                product.product.variants[it].params!!,
                product.product.variants[it],
                product.product.variants[it].combinationMain!!.combinationParams!!,
                value,
                { chosenValue ->

                    product.product.variants.forEachIndexed { variantIndex, variant ->
                        val comb = isAvailable(variant, chosenValue)
                        // Every variant with a combination matching the chosen value is applied in
                        // turn, so when several match, the last one decides currentVariant and
                        // selectedVariantPosition.
                        if (comb != null) {
                            currentVariant = currentProduct?.product?.variants!![variantIndex]
                            selectedVariantPosition = variantIndex
                            currentProduct?.product?.variants!![variantIndex].selectedCombination = comb
                            combinationAdapter.selectItem(variantIndex, chosenValue)
                            setImage(comb)
                        }
                    }
                },
                { comb, variant ->

                    currentProduct?.product?.variants!![selectedVariantPosition].selectedCombination = comb
                    combinationAdapter.notifyDataSetChanged()
                    rightCombination = comb
                    setFeaturesData(comb)
                    checkBxGxSale(comb)
                    presenter?.refreshImages(currentProduct?.product?.id,
                            variant.id, comb.id.toInt(), medialList, mCustomPagerAdapter)
                    setTextsByCombination(comb)

                    // currentVariant is still null until the value callback has found a match, and
                    // the !! throws in that case.
                    initVariantAdapter(currentVariant!!, comb)
                })
    }


    /**
     * Returns the first combination in params1 whose params contain the value, or null when none
     * do. generateParams is run first so params1 reflects the variant's current params.
     */
    private fun isAvailable(variant: Variant, param: String): Combination? {
        variant.generateParams(variant.params!!)
        variant.params1?.keys?.forEach {
            if (it.params.contains(param)) {
                return variant.params1!![it]
            }
        }
        return null
    }

    private fun updateCompareItems(product: SingleProduct) {
        // With fewer than two entries there is nothing to compare against this item, so the
        // section is hidden. A null list throws here instead of hiding it.
        if (product.compareItems?.size!! < 2) {
            findViewById<View>(R.id.compareItemsLayout).visibility = View.GONE
            findViewById<TextView>(R.id.textViewCompareItemsLabel).visibility = View.GONE
            return
        }

        allItems.clear()
        allItems.addAll(product.compareItems!!)
        // compareItems is everything after the first entry, so compareItems[i] is allItems[i + 1].
        // It is appended to and not cleared here, so a second call adds the same items again.
        compareItems.addAll(allItems.subList(1, allItems.size))
        findViewById<TextView>(R.id.textViewComparedItemName).setOnClickListener {
            sendFirebaseAnalyticsEvent()
            startActivity(Intent(this, ProductPageActivity::class.java)
                    .putExtra("url", compareItems[currentlySelectedComparedItem].variantMain.url))
        }
        // allItems[0] is taken as the current product and allItems[1] as the first compared item.
        // The size check above guarantees both indices exist.
        compareItemVariant = allItems[1].variantMain
        thisItemVariant = allItems[0].variantMain
        findViewById<TextView>(R.id.spinnerThisItem).text = thisItemVariant.toString()
        findViewById<TextView>(R.id.spinnerComparedItem).text = compareItemVariant.toString()
        presenter?.setThisItemData(findViewById<TextView>(R.id.textViewThisProductName),
                findViewById<TextView>(R.id.textViewThisProductPrice),
                findViewById<ImageView>(R.id.imageViewThisItem), allItems[0])
        presenter?.setSlider(findViewById<ViewPager>(R.id.viewPagerComparedItem), compareItems)

        val chevronLeft = findViewById<ImageView>(R.id.imageViewChevronLeft)
        val chevronRight = findViewById<ImageView>(R.id.imageViewChevronRight)

        if (compareItems.size > 1) {
            chevronLeft.visibility = View.VISIBLE
            chevronRight.visibility = View.VISIBLE
        } else {
            chevronLeft.visibility = View.GONE
            chevronRight.visibility = View.GONE
        }

        chevronLeft.setOnClickListener {
            val pager = findViewById<ViewPager>(R.id.viewPagerComparedItem)
            pager.currentItem = pager.currentItem - 1
        }

        chevronRight.setOnClickListener {
            val pager = findViewById<ViewPager>(R.id.viewPagerComparedItem)
            pager.currentItem = pager.currentItem + 1
        }
        // Attaching this listener on every call adds another listener to the same pager, so each
        // page change then runs the handlers once per listener.
        findViewById<ViewPager>(R.id.viewPagerComparedItem).addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            // onPageSelected is not called for the initial page, so it is triggered once on the first settled scroll
            var first: Boolean? = true
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                // A zero offset with zero pixels means the pager has settled on a page. The flag
                // limits this to the first such scroll, so later settles rely on onPageSelected
                // alone.
                if (first!! && positionOffset == 0f && positionOffsetPixels == 0) {
                    onPageSelected(0)
                    first = false
                }
            }

            override fun onPageSelected(position: Int) {
                presenter?.setCompareItemData(findViewById<TextView>(R.id.textViewComparedItemName),
                        findViewById<TextView>(R.id.textViewComparedItemPrice), compareItems[position])
                presenter?.setCompareItemSpinnerAdapterNewValue(compareItems[position],
                        findViewById<TextView>(R.id.spinnerComparedItem))
                setItemSpecs(allItems[0].variantMain, compareItems[position].variantMain)
                currentlySelectedComparedItem = position
                // The multiply filter tints the left chevron white at the first page and the right
                // chevron white at the last, and both black in between. With a single compared
                // item only the first branch runs, but both chevrons are hidden then anyway.
                if (position == 0) {
                    // mutate() gives this view its own drawable state, so the tint does not reach
                    // other views sharing the same drawable resource.
                    findViewById<ImageView>(R.id.imageViewChevronLeft).drawable.mutate().setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY)
                    findViewById<ImageView>(R.id.imageViewChevronRight).drawable.mutate().setColorFilter(Color.BLACK, PorterDuff.Mode.MULTIPLY)
                } else if (position == compareItems.size - 1) {
                    findViewById<ImageView>(R.id.imageViewChevronLeft).drawable.mutate().setColorFilter(Color.BLACK, PorterDuff.Mode.MULTIPLY)
                    findViewById<ImageView>(R.id.imageViewChevronRight).drawable.mutate().setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY)
                } else {
                    findViewById<ImageView>(R.id.imageViewChevronLeft).drawable.mutate().setColorFilter(Color.BLACK, PorterDuff.Mode.MULTIPLY)
                    findViewById<ImageView>(R.id.imageViewChevronRight).drawable.mutate().setColorFilter(Color.BLACK, PorterDuff.Mode.MULTIPLY)
                }
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })
    }
}
