package com.lorvovo.jh.activity

import android.content.Context
import android.content.Intent
import android.graphics.drawable.LayerDrawable
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.widget.AppCompatSpinner
import androidx.viewpager.widget.ViewPager
import com.lorvovo.jh.R
import com.lorvovo.jh.adapters.AlsoAdapter
import com.lorvovo.jh.adapters.CompareItemsCustomAdapter
import com.lorvovo.jh.di.IHasComponent
import com.lorvovo.jh.di.component.ProductPageActivityComponent
import com.lorvovo.jh.di.presenter.ProductPageActivityPresenter
import com.lorvovo.jh.di.view.ProductPageActivityView
import com.lorvovo.jh.fragment.DialogGoToCart
import com.lorvovo.jh.fragment.DialogLineSpoolingFragment
import com.lorvovo.jh.fragment.FrequentlyBoughtParamsDialog
import com.lorvovo.jh.model.Combination
import com.lorvovo.jh.model.CompareItem
import com.lorvovo.jh.model.CompareItemsCustomModel
import com.lorvovo.jh.model.FrequentlyBought
import com.lorvovo.jh.model.IHasBothMedia
import com.lorvovo.jh.model.IHasCombinationId
import com.lorvovo.jh.model.SingleProduct
import com.lorvovo.jh.model.VariantsItem
import com.lorvovo.jh.ui.main.MainActivity
import com.lorvovo.jh.utils.BadgeNavigationDrawable
import com.lorvovo.jh.utils.NavigationDrawable
import com.lorvovo.jh.utils.Utils
import com.google.android.material.navigation.NavigationView

class ProductPageActivity : BaseActivity(), ProductPageActivityView,
    IHasComponent<ProductPageActivityComponent>, DialogLineSpoolingFragment.MoveToCart,
    DialogGoToCart.MoveToCart, AlsoAdapter.AddAlsoToCard, AlsoAdapter.OpenAlsoProduct,
    FrequentlyBoughtParamsDialog.FrequentlyBoughtOptions,
    NavigationView.OnNavigationItemSelectedListener {

    private val dialogLineSpoolingFragment = DialogLineSpoolingFragment()
    lateinit var toggle: ActionBarDrawerToggle
    private val dialogGoToCartFragment = DialogGoToCart()
    private val context: Context = this

    private lateinit var thisItemVariant: VariantsItem
    private lateinit var compareItemVariant: VariantsItem
    private lateinit var compareAdapter: CompareItemsCustomAdapter

    private val allItems = arrayListOf<CompareItem>()
    private val specs = arrayListOf<CompareItemsCustomModel>()
    private val allSpecs = arrayListOf<CompareItemsCustomModel>()
    private var medialList: ArrayList<IHasBothMedia>? = null

    private val checkedFreqBoughtItems: HashMap<Int, FrequentlyBought> = hashMapOf()

    private var presenter: ProductPageActivityPresenter? = null

    private var currentProduct: SingleProduct? = null
    private var rightCombination: Combination? = null

    override fun showLineSpoolingDialog(name: String?) {
        // A null name falls back to the current product's name, which must already be loaded.
        dialogLineSpoolingFragment.addProductName(name ?: currentProduct?.product!!.name)
        // Both dialogs share the tag "dlg1".
        dialogLineSpoolingFragment.show(supportFragmentManager, "dlg1")
    }

    override fun moveToCart() {
        startActivity(Intent(context, MainActivity::class.java).putExtra("openCart", true))
    }

    override fun addToCard(position: Int) {
        presenter?.addToCart(
            currentProduct!!.alsoBought!![position].idCombination,
            1
        )
    }

    override fun moveToLineSpooling() {
        // For a frequently bought item, the cart step is handled elsewhere, so only the move is
        // forwarded. Otherwise the current combination is added with the chosen quantity first.
        if (!isLineSpoolingFromFreqBought)
            presenter?.apply {
                val combinationId = rightCombination!!.id
                val quantitySpinner = findViewById<AppCompatSpinner>(R.id.quantitySpinner)
                // The spinner items must be Int, or this cast throws.
                val quantity = quantitySpinner.selectedItem as Int
                val productName = currentProduct?.product!!.name
                val productImage = currentProduct?.product!!.image.imgPath

                this.addToCartAndMoveToLineSpooling(
                    combinationId,
                    quantity,
                    productName,
                    productImage
                )
            }
        else {
            presenter?.moveToLineSpooling()
        }
    }


    override fun openProduct(position: Int) {
        startActivity(
            Intent(
                this,
                ProductPageActivity::class.java
            ).putExtra("url", currentProduct!!.alsoBought!![position].urlProduct)
        )
    }

    override fun frequentlyBoughtParamSelected(combinationId: String, indexInFreqBoughtArray: Int) {
        // Only an item already in checkedFreqBoughtItems at that index gets its combination id
        // changed. A missing index changes nothing, but the whole map is still sent to the cart.
        // toInt throws on a non-numeric id.
        checkedFreqBoughtItems[indexInFreqBoughtArray]?.combinationMain?.id =
            combinationId.toInt()
        presenter?.addMultipleItemsToCart(checkedFreqBoughtItems)
    }

    /**
     * The "This item" and "Compared" setters each rebuild specs from both variants, so both
     * lateinit fields must be set before either call completes.
     */
    override fun setCompareItemText(compareItem: VariantsItem) {
        compareItemVariant = compareItem
        findViewById<TextView>(R.id.spinnerComparedItem).text = compareItem.toString()
        findViewById<TextView>(R.id.textViewComparedItemPrice).text =
            resources.getString(R.string.dollar_price, compareItem.combinationMain.price)
        setItemSpecs(thisItemVariant, compareItemVariant)
    }

    override fun showGoToCartDialog() {
        dialogGoToCartFragment.addProductName(currentProduct?.product!!.name)
        dialogGoToCartFragment.show(supportFragmentManager, "dlg1")
    }

    override fun setThisItemText(thisCompareItem: VariantsItem) {
        thisItemVariant = thisCompareItem
        findViewById<TextView>(R.id.spinnerThisItem).text = thisCompareItem.toString()
        findViewById<TextView>(R.id.textViewThisProductPrice).text =
            resources.getString(R.string.dollar_price, thisCompareItem.combinationMain.price)
        setItemSpecs(thisItemVariant, compareItemVariant)
    }

    fun openThisItemPopup(v: View) {
        // allItems must hold both items here: index 0 for this item, 1 for the compared one.
        presenter?.openThisItemPopup(allItems[0])
    }

    fun openCompareItemPopup(v: View) {
        presenter?.openCompareItemPopup(allItems[1])
    }

    // Shared features come first, then those only one of the two items has.
    private fun setItemSpecs(thisItem: VariantsItem, compareItem: VariantsItem) {
        // specs is the list shown by compareAdapter, so it is cleared and refilled in place rather
        // than replaced.
        specs.clear()

        val thisFeatures = hashMapOf<String, String>()
        val compareFeatures = hashMapOf<String, String>()

        thisItem.combinationMain.bulletedFeatures?.forEach { thisFeatures[it.label] = it.value }
        compareItem.combinationMain.bulletedFeatures?.forEach { compareFeatures[it.label] = it.value }

        // Labels on both sides become one row with both values. Features are keyed by label, so a
        // repeated label keeps only its last value.
        thisFeatures.forEach { (thisLabel, thisSpec) ->
            compareFeatures.forEach { (compareLabel, compareSpec) ->
                if (thisLabel == compareLabel) specs.add(
                    CompareItemsCustomModel(
                        thisLabel,
                        thisSpec,
                        compareSpec
                    )
                )
            }
        }

        // labels holds only the shared labels, so the one-sided loops below skip exactly the
        // shared rows.
        val labels = arrayListOf<String>()
        specs.forEach {
            Log.e("wowowo", it.bulletName)
            labels.add(it.bulletName)
        }

        thisFeatures.forEach { (thisLabel, thisSpec) ->
            if (!labels.contains(thisLabel))
                specs.add(
                    CompareItemsCustomModel(
                        thisLabel,
                        thisSpec
                    )
                )
        }

        compareFeatures.forEach { (compareLabel, compareSpec) ->
            if (!labels.contains(compareLabel))
                specs.add(
                    CompareItemsCustomModel(
                        compareLabel,
                        null,
                        compareSpec
                    )
                )
        }

        // The test counts shared labels only, not every row. Two shared and five one-sided
        // features give seven rows but no "see more" button, and all seven are shown.
        if (labels.size > 5) {
            findViewById<Button>(R.id.buttonSeeMoreDetails).visibility = View.VISIBLE
            allSpecs.clear()
            allSpecs.addAll(specs)
            specs.clear()
            // With eight specs, the first five are shown and allSpecs keeps all eight for the
            // toggle.
            specs.addAll(allSpecs.take(5))
            compareAdapter.notifyDataSetChanged()
            // Toggles between the first five specs and the full list.
            findViewById<Button>(R.id.buttonSeeMoreDetails).setOnClickListener {
                // The current mode is read from the button's own text. Any label containing "less"
                // counts as expanded, so the string resources must keep that word in the collapse
                // label only.
                if (findViewById<Button>(R.id.buttonSeeMoreDetails).text.toString().toLowerCase()
                        .contains("less")
                ) {
                    specs.clear()
                    specs.addAll(allSpecs.take(5))
                    compareAdapter.notifyDataSetChanged()
                    findViewById<Button>(R.id.buttonSeeMoreDetails).text =
                        resources.getString(R.string.see_more_details)
                } else {
                    specs.clear()
                    specs.addAll(allSpecs)
                    compareAdapter.notifyDataSetChanged()
                    findViewById<Button>(R.id.buttonSeeMoreDetails).text =
                        resources.getString(R.string.see_less_details)
                }
            }
        } else {
            compareAdapter.notifyDataSetChanged()
        }
    }

    /**
     * A null combination resets the pager to its first page. A combination with no matching media
     * leaves the page unchanged.
     */
    private fun setImage(combination: Combination?) {
        if (combination != null) {
            medialList?.let { list ->
                list.forEachIndexed { index, hasBothMedia ->
                    if ((hasBothMedia as IHasCombinationId).combinationId() == combination.id.toInt()) {
                        findViewById<ViewPager>(R.id.pager)?.apply {
                            setCurrentItem(index, true)
                        }
                        // Stops at the first media entry that matches the combination.
                        return
                    }
                }
            }
        } else {
            findViewById<ViewPager>(R.id.pager)?.apply {
                setCurrentItem(0, true)
            }
        }
    }

    override fun setMessageBadge(count: String) {
        findViewById<NavigationView>(R.id.navigationView)?.apply {
            val message = menu.findItem(R.id.nav_message)
            // Only the exact string "0" gives the plain drawer icon; any other count text shows
            // the badge icon.
            if (count == "0")
                toggle.drawerArrowDrawable = NavigationDrawable(this@ProductPageActivity)
            else
                toggle.drawerArrowDrawable = BadgeNavigationDrawable(this@ProductPageActivity)
            message.isVisible = true
            // The menu icon must be a LayerDrawable for the badge count to be drawn into it.
            val icon = message.icon as LayerDrawable
            Utils.setBadgeCount(this@ProductPageActivity, icon, count)
        }
    }
}
