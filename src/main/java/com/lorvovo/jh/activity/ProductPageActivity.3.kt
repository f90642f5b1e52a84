package com.lorvovo.jh.activity

import android.graphics.Color
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.lorvovo.jh.R
import com.lorvovo.jh.adapters.AlsoAdapter
import com.lorvovo.jh.adapters.CombinationAdapter
import com.lorvovo.jh.adapters.CustomPagerAdapter
import com.lorvovo.jh.adapters.ReviewsAdapter
import com.lorvovo.jh.adapters.TechSpecsAdapter
import com.lorvovo.jh.di.IHasComponent
import com.lorvovo.jh.di.component.ProductPageActivityComponent
import com.lorvovo.jh.di.presenter.ProductPageActivityPresenter
import com.lorvovo.jh.di.view.ProductPageActivityView
import com.lorvovo.jh.fragment.DialogGoToCart
import com.lorvovo.jh.fragment.DialogLineSpoolingFragment
import com.lorvovo.jh.fragment.FrequentlyBoughtParamsDialog
import com.lorvovo.jh.model.AlsoBoughtItem
import com.lorvovo.jh.model.Combination
import com.lorvovo.jh.model.IHasBothMedia
import com.lorvovo.jh.model.ReviewItem
import com.lorvovo.jh.model.SingleProduct
import com.lorvovo.jh.model.TechSpecsItem
import com.lorvovo.jh.model.Variant
import com.lorvovo.jh.utils.PaymentsUtil
import com.google.android.material.navigation.NavigationView
import com.google.android.material.tabs.TabLayout

class ProductPageActivity : BaseActivity(), ProductPageActivityView, IHasComponent<ProductPageActivityComponent>,
    DialogLineSpoolingFragment.MoveToCart, DialogGoToCart.MoveToCart,
    AlsoAdapter.AddAlsoToCard, AlsoAdapter.OpenAlsoProduct, FrequentlyBoughtParamsDialog.FrequentlyBoughtOptions,
    NavigationView.OnNavigationItemSelectedListener {

    private var currentProduct: SingleProduct? = null
    private var currentVariant: Variant? = null
    private var combId: String? = null
    private var rightCombination: Combination? = null
    private var url: String? = null
    private var alsoBoughtData: List<AlsoBoughtItem>? = null
    private var reviewsData: List<ReviewItem>? = null
    private lateinit var techSpecsAdapter: TechSpecsAdapter
    private lateinit var combinationAdapter: CombinationAdapter
    private lateinit var mCustomPagerAdapter: CustomPagerAdapter
    private lateinit var alsoBoughtAdapter: AlsoAdapter
    private lateinit var reviewsAdapter: ReviewsAdapter
    lateinit var buttonAddToWishlist: Button

    var presenter: ProductPageActivityPresenter? = null

    private var medialList: ArrayList<IHasBothMedia>? = null
    private var videoList: ArrayList<IHasBothMedia>? = null

    private var selectedVariantPosition = -1
    private var videoPosition = -1

    private var techSpecs = arrayListOf<TechSpecsItem>()


    /**
     * Binds a loaded product to the screen.
     */
    override fun update(product: SingleProduct?) {
        currentProduct = product
        alsoBoughtData = product?.alsoBought!!
        reviewsData = product.reviews

        currentVariant = product.product.variantMain
        // On a variant page with a combination id, currentVariant and rightCombination are taken
        // from the variant whose url matches and whose combination id matches. If nothing matches,
        // currentVariant stays variantMain and rightCombination keeps its previous value.
        if (currentProduct?.isVariantPage!!) {
            if (combId != null) {
                // Every variant and combination is scanned without stopping early, so a later
                // match overwrites an earlier one.
                product.product.variants.forEach { variant ->
                    if (variant.url == url) {
                        // combId arrives with a "key=" prefix; only the part after the first "="
                        // is compared with combination ids. If no "=" is present substringAfter
                        // returns the whole string unchanged.
                        combId = combId?.substringAfter("=")
                        variant.combinations!!.forEach { combination ->
                            if (combId == combination.id) {
                                currentVariant = variant
                                rightCombination = combination
                            }
                        }
                    }
                }
            } else {
                rightCombination = product.product.variantMain?.combinationMain
            }
        } else {
            rightCombination = product.product.variantMain?.combinationMain
        }

        // A non-null wishlist entry on the main combination means the item is already saved, so
        // the button offers removal.
        currentVariant?.combinationMain?.wishlist?.let {
            buttonAddToWishlist.setText(R.string.remove_from_wish_list)
        } ?: buttonAddToWishlist.setText(R.string.add_to_wish_list)

        updateCompareItems(product)

        // Throws if the starting variant has no main combination.
        checkBxGxSale(currentVariant?.combinationMain!!)

        medialList = ArrayList()
        videoList = ArrayList()

        // Images come first and videos are appended after them, so pager and tab indexes run over
        // images, then videos. With 3 images and 2 videos, the videos sit at indexes 3 and 4.
        medialList?.addAll(product.productImages!!)
        videoList?.addAll(product.productVideos!!)
        if (videoList?.isNotEmpty() == true)
            medialList?.addAll(videoList!!)

        // Selecting a variant in the strip resets the combination to that variant's main one,
        // refreshes images through the presenter with the shared media list and pager adapter,
        // then re-binds names, sale state, texts and the variant options.
        combinationAdapter = CombinationAdapter(currentProduct?.product?.variants) { it, value ->
            currentVariant = currentProduct?.product?.variants!![it]
            findViewById<TextView>(R.id.productNameText).text = currentVariant?.searchVariant
            rightCombination = currentVariant?.combinationMain
            rightCombination?.let {
                setFeaturesData(it)
            }

            selectedVariantPosition = it
            setImage(rightCombination!!)

            presenter?.refreshImages(
                currentProduct?.product?.id,
                currentProduct?.product?.variants!![it].id,
                currentVariant?.combinationMain?.id?.toInt(), medialList, mCustomPagerAdapter
            )

            findViewById<RecyclerView>(R.id.recyclerView2).smoothScrollToPosition(it)

            updateSecondVariants(product, it, value)

            checkBxGxSale(rightCombination!!)

            setTextsByCombination(rightCombination!!)

            findViewById<TextView>(R.id.modelName).text = currentVariant?.vapName

            initVariantAdapter(currentVariant!!, currentVariant?.combinationMain!!)
        }


        findViewById<RecyclerView>(R.id.recyclerView2).adapter = combinationAdapter

        // The "show all" button is hidden when there are at most 3 items, since all of them
        // already fit in the list.
        if (product.alsoBought.isEmpty()) {
            findViewById<TextView>(R.id.alsoBoughtLabel).visibility = View.GONE
            findViewById<Button>(R.id.showAllItems).visibility = View.GONE
            findViewById<View>(R.id.includeNeded).visibility = View.GONE
        } else {
            if (product.alsoBought.size in 1..3) {
                findViewById<Button>(R.id.showAllItems).visibility = View.GONE
            }
        }

        if (medialList.isNullOrEmpty()) {
            findViewById<ImageView>(R.id.imageErrorPlaceholder).visibility = View.VISIBLE
        } else {
            findViewById<ImageView>(R.id.imageErrorPlaceholder).visibility = View.GONE
        }
        // Built after the combination adapter, but its click callback reads this property only
        // when a variant is tapped, which happens after this assignment, so the lateinit is set by
        // then.
        mCustomPagerAdapter = CustomPagerAdapter(this@ProductPageActivity, medialList!!)
        findViewById<ViewPager>(R.id.pager).adapter = mCustomPagerAdapter
        val pageIndicatorView1 = findViewById<View>(R.id.pageIndicatorView1) as TabLayout
        pageIndicatorView1.setupWithViewPager(findViewById<ViewPager>(R.id.pager))
        // Tab icons are set after setupWithViewPager, because that call creates the tabs.
        // videoPosition records the index of the first video only.
        medialList!!.forEachIndexed { index, it ->
            if (it.isVideo) {
                pageIndicatorView1.getTabAt(index)?.setIcon(R.drawable.tab_selector_video)
                if (videoPosition == -1)
                    videoPosition = index

            } else {
                pageIndicatorView1.getTabAt(index)?.setIcon(R.drawable.tab_selector)
            }

        }
        pageIndicatorView1.setSelectedTabIndicatorColor(Color.parseColor("#FFFFFF"))


        // With no video in the media list the dedicated video section is hidden. videoPosition is
        // never reset here, so a value from an earlier update persists.
        if (videoPosition == -1) {
            findViewById<ConstraintLayout>(R.id.product_page_video_layout).visibility = View.GONE
        }

        // Each call to update adds another page listener to the same pager.
        findViewById<ViewPager>(R.id.pager).addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            // Switching to a video page starts that video, and switching to an image pauses every
            // video, so only the visible page can play.
            override fun onPageSelected(position: Int) {
                Log.d("TAG1", "onPageSelected $position")
                if (medialList!![position].isVideo) {
                    mCustomPagerAdapter.startSomeVideo(medialList!![position])
                } else {
                    mCustomPagerAdapter.pauseAll()
                }
            }

        })

        alsoBoughtAdapter = AlsoAdapter(
            this@ProductPageActivity,
            product.alsoBought,
            false,
            this,
            this
        )

        // The same divider decoration instance is added to both the also-bought list and the
        // reviews list.
        val itemDecor = DividerItemDecoration(this@ProductPageActivity, DividerItemDecoration.VERTICAL)

        findViewById<RecyclerView>(R.id.alsoBoughtList).adapter = alsoBoughtAdapter
        findViewById<RecyclerView>(R.id.alsoBoughtList).addItemDecoration(itemDecor)

        // Features are always bound from the product's main variant here, even when a different
        // variant was matched above.
        setFeaturesData(product.product.variantMain?.combinationMain!!)

        // Only the first tech spec is shown at first. The "show more" button appears when more
        // than one exists.
        if (product.techSpecs?.isNotEmpty()!!) {
            techSpecs = ArrayList(product.techSpecs.take(1))
            techSpecsAdapter = TechSpecsAdapter(this@ProductPageActivity, techSpecs)
            findViewById<RecyclerView>(R.id.techSpecsList).adapter = techSpecsAdapter
            if (product.techSpecs.size > 1) {
                findViewById<Button>(R.id.techSpecsShowMore).visibility = View.VISIBLE
            }
        } else {
            findViewById<TextView>(R.id.techSpecsLabel).visibility = View.GONE
            findViewById<View>(R.id.techSpecsLine).visibility = View.GONE
        }

        reviewsAdapter = ReviewsAdapter(
            this@ProductPageActivity,
            product.reviews,
            false
        )
        findViewById<RecyclerView>(R.id.reviewList).adapter = reviewsAdapter
        findViewById<RecyclerView>(R.id.reviewList).addItemDecoration(itemDecor)

        if (product.reviews.isEmpty()) {
            findViewById<TextView>(R.id.customerReviewsLabel).visibility = View.GONE
            findViewById<Button>(R.id.seeAllReviews).visibility = View.GONE
        } else {
            if (product.reviews.size in 1..3) {
                findViewById<Button>(R.id.seeAllReviews).visibility = View.GONE
            }
        }

        setTexts(product)
        selectCurrentModel(product)

        setFreqBoughtCard()

        findViewById<ImageView>(R.id.skeleton).visibility = View.GONE
        findViewById<TextView>(R.id.textView79).text =
            resources.getString(R.string.spend_100_and_receive_free_standard_shipping)
        PaymentsUtil.possiblyShowGooglePayButton(
            PaymentsUtil.createPaymentsClient(this),
            findViewById<ConstraintLayout>(R.id.product_btn_google_pay)
        )

    }
}
