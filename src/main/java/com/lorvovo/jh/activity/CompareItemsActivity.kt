/*
 * Shows a side-by-side comparison between the first item in the launching intent's list and one of
 * the other items, chosen by swiping a pager. onCreate reads the list, has the presenter fill the
 * fixed panel for the first item and the pager for the rest, then registers a page listener. Each
 * selected page updates the compared item's name, price and variant field, rebuilds the shared
 * specs list and recolours the chevrons. setItemSpecs refills specs in place for the adapter built
 * over that same list. The toolbar and drawer cart badges show the count from prefsManager.
 */
package com.lorvovo.jh.activity

import android.content.Intent
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.LayerDrawable
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager

import com.lorvovo.jh.R
import com.lorvovo.jh.adapters.CompareItemsCustomAdapter
import com.lorvovo.jh.di.IHasComponent
import com.lorvovo.jh.di.component.AppComponent
import com.lorvovo.jh.di.component.CompareItemsActivityComponent
import com.lorvovo.jh.di.component.DaggerCompareItemsActivityComponent
import com.lorvovo.jh.di.module.CompareItemsActivityModule
import com.lorvovo.jh.di.presenter.CompareItemsActivityPresenter
import com.lorvovo.jh.di.presenter.PrefsManager
import com.lorvovo.jh.di.view.CompareItemsActivityView
import com.lorvovo.jh.model.CompareItem
import com.lorvovo.jh.model.CompareItemsCustomModel
import com.lorvovo.jh.model.VariantsItem
import com.lorvovo.jh.ui.main.MainActivity
import com.lorvovo.jh.utils.Utils
import com.google.android.material.navigation.NavigationView

import javax.inject.Inject

/**
 * presenter is nullable, and every call on it is skipped while it is null, so those views stay
 * unfilled if injection has not happened.
 */
class CompareItemsActivity : BaseActivity(), CompareItemsActivityView, IHasComponent<CompareItemsActivityComponent> {
    @set:Inject
    var presenter: CompareItemsActivityPresenter? = null

    /**
     * Index 0 is the item compared from and indexes 1 and up are the candidates; onCreate reads
     * indexes 0 and 1, so the list needs at least two entries.
     */
    private lateinit var allItems: List<CompareItem>
    private var compareItemVariant: VariantsItem? = null
    private var thisItemVariant: VariantsItem? = null
    /**
     * Holds allItems without its first entry, so pager position p matches allItems[p + 1].
     */
    private var compareItems: ArrayList<CompareItem> = ArrayList()
    /**
     * This is the adapter's backing list; it is cleared and refilled rather than replaced so the
     * adapter keeps seeing the current rows.
     */
    private val specs: ArrayList<CompareItemsCustomModel> = ArrayList()
    private lateinit var compareAdapter: CompareItemsCustomAdapter
    override lateinit var component: CompareItemsActivityComponent
    /**
     * The pager position of the compared item, read when its name is tapped to open that item's
     * product page.
     */
    private var currentlySelectedComparedItem: Int = 0
    /**
     * Stays null until the options menu is inflated, and setCartBadge skips the toolbar icon while
     * it is null.
     */
    private var itemCart: MenuItem? = null

    @Inject
    lateinit var prefsManager: PrefsManager

    override fun setupComponent(appComponent: AppComponent) {
        val compareItemsActivityComponent = DaggerCompareItemsActivityComponent.builder()
                .appComponent(appComponent)
                .compareItemsActivityModule(CompareItemsActivityModule(this))
                .build()
        component = compareItemsActivityComponent
        component.inject(this)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.main, menu)
        val searchItem = menu.findItem(R.id.action_search)
        searchItem.isVisible = false

        itemCart = menu.findItem(R.id.actionCart)
        // Runs after itemCart is assigned, so the toolbar icon gets the badge together with the
        // drawer icon.
        setCartBadge(prefsManager.getCartCount().toString())

        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.actionCart -> {
                // Asks MainActivity to open its cart; every item, including this one, still falls
                // through to the superclass handler and its result is returned.
                startActivity(Intent(this, MainActivity::class.java).putExtra("openCart", true))
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.compare_items)

        val extras = intent.extras
        // The whole comparison list arrives as one Serializable extra under "compareItems".
        allItems = extras?.getSerializable("compareItems") as List<CompareItem>
        compareAdapter = CompareItemsCustomAdapter(specs)

        val recyclerView = findViewById<RecyclerView>(R.id.compareSpecsList)
        recyclerView.adapter = compareAdapter

        // For example, four items give compareItems three entries, shown at pager positions 0 to
        // 2.
        compareItems.addAll(allItems.subList(1, allItems.size))

        setInitialSpinnerValues(allItems)

        findViewById<TextView>(R.id.textViewComparedItemName).setOnClickListener {
            startActivity(Intent(this, ProductPageActivity::class.java).putExtra("url", compareItems[currentlySelectedComparedItem].variantMain.url))
        }


        compareItemVariant = allItems[1].variantMain
        thisItemVariant = allItems[0].variantMain

        presenter?.setThisItemData(findViewById(R.id.textViewThisProductName), findViewById(R.id.textViewThisProductPrice), findViewById(R.id.imageViewThisItem), allItems[0])

        // The pager is fed compareItems, which is why every listener position below indexes that
        // list.
        presenter?.setSlider(findViewById(R.id.viewPagerComparedItem), compareItems)

        val pageChangeListener = object : ViewPager.OnPageChangeListener {
            // Selects the first page once, as soon as the pager reports its initial settled position
            var first: Boolean? = true
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                // Both offsets at zero mean the pager is at rest on a page, not partway through a
                // swipe.
                if (first!! && positionOffset == 0f && positionOffsetPixels == 0) {
                    onPageSelected(0)
                    first = false
                }
            }

            override fun onPageSelected(position: Int) {
                if (presenter != null) {
                    presenter?.setCompareItemData(findViewById(R.id.textViewComparedItemName), findViewById(R.id.textViewComparedItemPrice), compareItems[position])
                }
                if (presenter != null) {
                    presenter?.setCompareItemSpinnerAdapterNewValue(compareItems[position], findViewById<TextView>(R.id.spinnerComparedItem))
                }
                // The specs always compare the main variant of allItems[0] with the main variant
                // of the selected item.
                setItemSpecs(allItems[0].variantMain, compareItems[position].variantMain)
                currentlySelectedComparedItem = position

                // Multiplying by white leaves a drawable's colours as they are, while black turns
                // it black. With three compared items, position 2 takes the middle branch's
                // opposite: left black, right white. With only one item, size - 1 is 0, so the
                // first branch wins.
                if (position == 0) {
                    // mutate gives this drawable its own state, so the filter does not spread to
                    // other drawables loaded from the same resource.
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

            override fun onPageScrollStateChanged(i: Int) {}
        }

        findViewById<ViewPager>(R.id.viewPagerComparedItem).addOnPageChangeListener(pageChangeListener)


    }


    /**
     * Updates the drawer's cart icon when this layout has a navigation view, and the toolbar cart
     * icon once the menu exists; both icons are cast to LayerDrawable for Utils.setBadgeCount.
     */
    fun setCartBadge(count: String) {
        if (findViewById<NavigationView>(R.id.navigationView) != null) {
            val navigationView = findViewById<NavigationView>(R.id.navigationView)
            val menu = navigationView!!.menu
            val menuItem = menu.findItem(R.id.nav_cart)
            val icon = menuItem.icon as LayerDrawable
            Utils.setBadgeCount(this, icon, count)
        }
        if (itemCart != null) {
            Utils.setBadgeCount(this, itemCart!!.icon as LayerDrawable, count)
        }
    }

    private fun setInitialSpinnerValues(allItems: List<CompareItem>) {
        if (allItems.isEmpty()) {
        }
        // The compared item's variant list is bound here, before the first page change refills it.
        presenter?.bindCompareItemAdapter(allItems[1])
    }

    /**
     * Builds label-to-value maps for both variants, so a repeated label keeps its last value. It
     * first adds rows for shared labels with both values, then labels found only in this item,
     * then labels found only in the compared item with "-" for this item. For example, this {A:1,
     * B:2} and compared {B:3, C:4} give rows (B,2,3), (A,1) and (C,-,4). Order within each group
     * follows HashMap iteration, not the feature order.
     */
    private fun setItemSpecs(thisItem: VariantsItem, compareItem: VariantsItem) {
        specs.clear()
        val thisItemSpecs = HashMap<String?, String?>()
        val compareItemSpecs = HashMap<String?, String?>()
        if (thisItem.combinationMain.bulletedFeatures != null)
            for (spec in thisItem.combinationMain.bulletedFeatures!!) {
                thisItemSpecs[spec.label] = spec.value
            }
        if (compareItem.combinationMain.bulletedFeatures != null)
            for (spec in compareItem.combinationMain.bulletedFeatures!!) {
                compareItemSpecs[spec.label] = spec.value
            }

        for (specThisItem in thisItemSpecs.entries) {
            for (specCompareItem in compareItemSpecs.entries) {
                if (specThisItem.key == specCompareItem.key) {
                    specs.add(CompareItemsCustomModel(specThisItem.key, specThisItem.value, specCompareItem.value))
                }
            }
        }

        // This takes the shared labels before any one-sided rows are appended, so those appended
        // rows never affect the contains checks.
        val specNames = ArrayList<String?>()
        for (item in specs)
            specNames.add(item.bulletName)

        for (spec in thisItemSpecs.entries) {
            if (!specNames.contains(spec.key)) {
                specs.add(CompareItemsCustomModel(spec.key, spec.value))
            }
        }
        for (spec in compareItemSpecs.entries) {
            if (!specNames.contains(spec.key)) {
                specs.add(CompareItemsCustomModel(spec.key, "-", spec.value))
            }
        }
        // The adapter is refreshed only after specs is fully rebuilt.
        compareAdapter.notifyDataSetChanged()
    }
}
