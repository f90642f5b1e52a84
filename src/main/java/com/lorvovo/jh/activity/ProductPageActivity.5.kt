package com.lorvovo.jh.activity

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lorvovo.jh.App
import com.lorvovo.jh.R
import com.lorvovo.jh.adapters.AlsoAdapter
import com.lorvovo.jh.adapters.FrequentlyBoughtAdapter
import com.lorvovo.jh.adapters.FrequentlyBoughtSpecAdapter
import com.lorvovo.jh.di.IHasComponent
import com.lorvovo.jh.di.component.ProductPageActivityComponent
import com.lorvovo.jh.di.presenter.ProductPageActivityPresenter
import com.lorvovo.jh.di.view.ProductPageActivityView
import com.lorvovo.jh.fragment.DialogGoToCart
import com.lorvovo.jh.fragment.DialogLineSpoolingFragment
import com.lorvovo.jh.fragment.FrequentlyBoughtParamsDialog
import com.lorvovo.jh.model.Combination
import com.lorvovo.jh.model.CombinationMain
import com.lorvovo.jh.model.FrequentlyBought
import com.lorvovo.jh.model.ParamsItem
import com.lorvovo.jh.model.SingleProduct
import com.lorvovo.jh.model.Variant
import com.google.android.material.navigation.NavigationView
import com.google.firebase.analytics.FirebaseAnalytics
import kotlin.jvm.internal.Ref

class ProductPageActivity : BaseActivity(), ProductPageActivityView,
    IHasComponent<ProductPageActivityComponent>, DialogLineSpoolingFragment.MoveToCart, DialogGoToCart.MoveToCart, AlsoAdapter.AddAlsoToCard,
    AlsoAdapter.OpenAlsoProduct, FrequentlyBoughtParamsDialog.FrequentlyBoughtOptions,
    NavigationView.OnNavigationItemSelectedListener {

    var presenter: ProductPageActivityPresenter? = null
    private var currentProduct: SingleProduct? = null
    private var currentVariant: Variant? = null
    private var url: String? = null
    private lateinit var freqBoughtSpec: FrequentlyBoughtSpecAdapter
    private lateinit var freqBought: FrequentlyBoughtAdapter
    private var frequentlyBoughtParamsDialog = FrequentlyBoughtParamsDialog()
    private var context: Context = this
    private var selectedVariantPosition = -1
    private var allFreqBoughtItems = arrayListOf<FrequentlyBought>()
    var freqBoughtCombinations = hashMapOf<Int, ArrayList<Combination>>()
    public var freqBoughtParams = hashMapOf<Int, ArrayList<ParamsItem>>()

    var checkedFreqBoughtItems = hashMapOf<Int, FrequentlyBought>()
    private lateinit var myItem: FrequentlyBought


    private fun sendFirebaseAnalyticsEvent() {
        if(currentProduct != null) {
            val mFirebaseAnalytics = App.mFirebaseAnalytics
            if (mFirebaseAnalytics != null) {
                val bundle = Bundle().apply {
                    putString(FirebaseAnalytics.Param.ITEM_ID,  currentProduct!!.product.id.toString())
                    putString(FirebaseAnalytics.Param.ITEM_NAME,
                        currentProduct!!.product.name)
                }
                mFirebaseAnalytics.logEvent("compare_similar_items_click", bundle)
            }
        }
    }

    private fun setFreqBoughtCard() {
        allFreqBoughtItems.clear()
        // When the current variant is the page's own url its items are used; otherwise the variant
        // picked by position is read, and a position of -1 means no variant was picked and the
        // card stays hidden.
        if (currentVariant?.url == url) {
            if (currentVariant!!.frequentlyBoughtItems.isNotEmpty()) {
                allFreqBoughtItems.addAll(currentVariant!!.frequentlyBoughtItems)
            }
        } else if (selectedVariantPosition > -1) {
            // Throws if the product has no variants or the position is out of range.
            allFreqBoughtItems.addAll(currentProduct?.product!!.variants?.get(selectedVariantPosition)!!.frequentlyBoughtItems)
        }
        if (allFreqBoughtItems.isNotEmpty()) {
            findViewById<CardView>(R.id.cardViewFreqBought).visibility = View.VISIBLE
            // The card is only filled when at least one related item exists; the current variant
            // is then added as the lead item, and its combinationMain and image must be non-null
            // here.
            myItem = FrequentlyBought(
                url = currentVariant!!.url,
                searchVariant = currentVariant!!.searchVariant,
                combinationMain = CombinationMain(
                    image = currentVariant!!.combinationMain!!.image!!,
                    isNeedLineSpool = currentVariant!!.combinationMain!!.isNeedLineSpool,
                    price = currentVariant!!.combinationMain!!.price,
                    id = currentVariant!!.combinationMain!!.id.toInt()
                )
            )

            // Index 0 is always the current variant itself, so the bundle list and every
            // per-position map below count it as one bought item and include its price in the
            // total.
            allFreqBoughtItems.add(0, myItem)
            freqBought = FrequentlyBoughtAdapter(context, allFreqBoughtItems)
            findViewById<RecyclerView>(R.id.recyclerViewBoughtTogetherImages).adapter = freqBought
            findViewById<RecyclerView>(R.id.recyclerViewBoughtTogetherImages).layoutManager =
                GridLayoutManager(context, 5)
            freqBought.notifyDataSetChanged()
            // The total lives in a Ref so the check and uncheck callbacks below can change it
            // after this method returns; a plain local var would do the same in Kotlin, the Ref
            // only makes the sharing explicit.
            val totalPrice = Ref.DoubleRef()
            totalPrice.element = 0.0
            for (bundled in allFreqBoughtItems) {
                totalPrice.element += bundled.combinationMain!!.price
            }

            // The spec adapter gets copies whose prices the callbacks overwrite, so unchecking an
            // item sets its copy's price to 0.0 while allFreqBoughtItems keeps the real price to
            // restore on check.
            val tempItemsForBoughtSpecAdapter = arrayListOf<FrequentlyBought>()
            var i = 0
            for (frequentlyBought in allFreqBoughtItems) {
                if (frequentlyBought.params != null) {
                    // Keys are positions in allFreqBoughtItems, not product ids; the add-to-cart
                    // handler uses them to index back into that list. Items without params get no
                    // entry here, and combinations is assumed non-null whenever params is.
                    freqBoughtCombinations[i] = frequentlyBought.combinations!!
                    freqBoughtParams[i] = frequentlyBought.params!!
                }
                // Every item starts checked, so with nothing unchecked the cart and wishlist calls
                // receive the whole bundle, the current variant included.
                checkedFreqBoughtItems[i] = allFreqBoughtItems[i]

                tempItemsForBoughtSpecAdapter.add(FrequentlyBought(
                    url = frequentlyBought.url,
                    id = frequentlyBought.combinationMain!!.id.toString(),
                    searchVariant = frequentlyBought.searchVariant,
                    combinations = frequentlyBought.combinations,
                    params = frequentlyBought.params,
                    combinationMain = CombinationMain(
                        image = frequentlyBought.combinationMain!!.image,
                        isNeedLineSpool = frequentlyBought.combinationMain!!.isNeedLineSpool,
                        price = frequentlyBought.combinationMain!!.price
                    )
                ))
                i ++
            }
            Log.d("TAG1", "checkedFreqBoughtItems ${checkedFreqBoughtItems}")

            // The total is formatted with R.string.f, which expects one floating-point argument.
            findViewById<TextView>(R.id.textViewFreqBundlePrice).text =
                String.format(getString(R.string.f), totalPrice.element)
            freqBoughtSpec = FrequentlyBoughtSpecAdapter(
                context,
                tempItemsForBoughtSpecAdapter,
                allFreqBoughtItems,
                object : FrequentlyBoughtSpecAdapter.OnItemCheckListener {
                    // Checking restores the real price for this position and then re-adds every
                    // copy, so the total is recomputed from scratch rather than changed by a
                    // delta, keeping it exact after any order of toggles.
                    override fun onItemCheck(position: Int) {
                        totalPrice.element = 0.0
                        tempItemsForBoughtSpecAdapter[position].combinationMain!!.price =
                            allFreqBoughtItems[position].combinationMain!!.price
                        for (bundled in tempItemsForBoughtSpecAdapter) {
                            totalPrice.element += bundled.combinationMain!!.price
                        }
                        checkedFreqBoughtItems[position] = allFreqBoughtItems[position]
                        findViewById<TextView>(R.id.textViewFreqBundlePrice).text =
                            context?.getString(R.string.f)
                                ?.let { String.format(it, totalPrice.element) }
                    }

                    override fun onItemUncheck(position: Int) {
                        totalPrice.element = 0.0
                        // A zero price keeps the item in the sum loop while leaving it out of the
                        // total; the item is removed from checkedFreqBoughtItems separately below.
                        tempItemsForBoughtSpecAdapter[position].combinationMain!!.price = 0.0
                        for (bundled in tempItemsForBoughtSpecAdapter) {
                            totalPrice.element += bundled.combinationMain!!.price
                        }
                        checkedFreqBoughtItems.remove(position)
                        findViewById<TextView>(R.id.textViewFreqBundlePrice).text =
                            context?.getString(R.string.f)
                                ?.let { String.format(it, totalPrice.element) }
                    }
                },
                currentVariant
            )
            findViewById<RecyclerView>(R.id.recyclerViewBoughtTogetherSpecs).adapter =
                freqBoughtSpec
            findViewById<RecyclerView>(R.id.recyclerViewBoughtTogetherSpecs).layoutManager =
                LinearLayoutManager(
                    context,
                    RecyclerView.VERTICAL,
                    false
                )
            freqBoughtSpec.notifyDataSetChanged()
            findViewById<Button>(R.id.buttonFreqBoughtAddToCart).setOnClickListener {
                // Any item with params sends the user through the options dialog instead of adding
                // straight to the cart. The dialog is handed each such position in turn with the
                // same tag; items without params are never shown there.
                if (freqBoughtCombinations.size > 0) {
                    for(i in freqBoughtCombinations.keys) {
                        frequentlyBoughtParamsDialog.addListener(this)
                        frequentlyBoughtParamsDialog.addProductName(
                            allFreqBoughtItems[i].variant,
                            allFreqBoughtItems[i].combinationMain?.image!!.imgPath
                        )
                        frequentlyBoughtParamsDialog.addFreqBoughtParams(
                            freqBoughtCombinations[i]!!,
                            freqBoughtParams[i]!!,
                            i
                        )
                        frequentlyBoughtParamsDialog.show(supportFragmentManager, "dlg2")
                    }
                } else {
                    Log.d("TAG1", "checkedFreqBoughtItems?: ${checkedFreqBoughtItems}")
                    // Only reached when no item has params; the map holds just the checked
                    // positions at click time.
                    presenter?.addMultipleItemsToCart(checkedFreqBoughtItems)
                }
            }

            findViewById<Button>(R.id.buttonFreqBoughtAddToWishlist).setOnClickListener {
                presenter?.freqAddToWishlist(checkedFreqBoughtItems)
            }
        }
    }
}
