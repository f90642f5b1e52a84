/*
 * Runs the catalog, filter, search, autocomplete, product-list and compare screens against the
 * stub server and checks what each one shows. The private helpers do most of the work: rows counts
 * a RecyclerView's adapter items, firstName reads the first bound row, searchView waits for the
 * toolbar's search item, reels opens the three-product Reels category, and filterOf opens the
 * filter screen that the catalog starts. Screens started for a result are opened by hand from the
 * recorded intent, and their result is passed back to the catalog, which then reloads. The compare
 * test gets its product through the API manager's callback into the product field before it opens
 * the screen.
 */
package com.lorvovo.jh.activity

import android.app.Activity
import android.content.Intent
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ListView
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import com.lorvovo.jh.App
import com.lorvovo.jh.R
import com.lorvovo.jh.ShopTest
import com.lorvovo.jh.model.SingleProduct
import com.lorvovo.jh.widget.CustomSeekBar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.Serializable

/** Catalog, filter, product list, search and compare screens against the local shop server. */
class CatalogActivityTest : ShopTest() {

    /**
     * This counts the adapter's items, bound or not, so it shows what was loaded rather than what
     * is on screen.
     */
    private fun rows(activity: Activity, id: Int) = activity.findViewById<RecyclerView>(id).adapter!!.itemCount

    /**
     * Returns null while position 0 has no bound view holder, so a waitFor on it simply keeps
     * waiting.
     */
    private fun firstName(catalog: Activity): String? {
        val row = list(catalog, R.id.catalogRecycle).findViewHolderForAdapterPosition(0) ?: return null
        return row.itemView.findViewById<TextView>(R.id.itemName).text.toString()
    }

    private fun searchView(activity: Activity): SearchView {
        // The menu item appears only after the toolbar's menu has been inflated, so this waits for
        // it.
        waitFor("the search item") { activity.findViewById<Toolbar>(R.id.toolbar).menu.findItem(R.id.action_search) != null }
        return activity.findViewById<Toolbar>(R.id.toolbar).menu.findItem(R.id.action_search).actionView as SearchView
    }

    private fun reels(): CatalogActivity {
        val catalog = open(CatalogActivity::class.java, Intent().putExtra("categoryPath", "reels").putExtra("categoryName", "Reels"))
        // The Reels category holds three products on the server.
        waitFor("the reels") { rows(catalog, R.id.catalogRecycle) == 3 }
        return catalog
    }

    private fun filterOf(catalog: CatalogActivity): Activity {
        click(catalog, R.id.filter)
        // openNext opens the activity that the click started.
        return openNext(catalog)
    }

    @Test
    fun categoryCatalogShowsTheServersProductsAndLoadsPage2OnScroll() {
        // With eight copies added to the three reels there are 11 products, so page 1 holds 10 and
        // page 2 holds the last one.
        server.copyProduct("riverline-glide-spinning-reel", 8)
        val catalog = open(CatalogActivity::class.java, Intent().putExtra("categoryPath", "reels").putExtra("categoryName", "Reels"))
        waitFor("page 1") { rows(catalog, R.id.catalogRecycle) == 10 }
        assertEquals("Reels", catalog.title)
        // The results label counts every match, 11, not only the 10 loaded.
        assertEquals("11 results", text(catalog, R.id.results))
        val scroll = catalog.findViewById<NestedScrollView>(R.id.scrollView)
        // Scrolling to the bottom of the content makes the catalog request the next page.
        scroll.scrollTo(0, scroll.getChildAt(0).height)
        waitFor("page 2") { rows(catalog, R.id.catalogRecycle) == 11 }
    }

    @Test
    fun sortReloadsTheCatalogInTheChosenOrder() {
        val catalog = reels()
        // The positions follow the order of the sort spinner's entries: 2 gives highest price
        // first here, and 1 gives lowest first below.
        catalog.findViewById<Spinner>(R.id.sortSpinner).setSelection(2)
        waitFor("highest price first") { firstName(catalog) == "Northfork Tidewater Baitcasting Reel" }
        settle() // Robolectric's spinner reports the choice twice: the second load lands before the next choice
        catalog.findViewById<Spinner>(R.id.sortSpinner).setSelection(1)
        waitFor("lowest price first") { firstName(catalog) == "Harbor Tackle Surge Spinning Reel" }
    }

    @Test
    fun priceFilterNarrowsTheCatalog() {
        val catalog = reels()
        val filter = filterOf(catalog)
        val bar = filter.findViewById<CustomSeekBar>(R.id.customSeekBar)
        // The swipe runs along the vertical middle of the bar.
        val y = bar.height / 2f
        // The touch goes down at x = 0 and lifts at 70 % of the width 10 ms later, moving a thumb
        // along the price range.
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0f, y, 0))
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, bar.width * 0.7f, y, 0))
        // Lets the seek bar's change settle before Apply reads the price range.
        settle(500)
        click(filter, R.id.buttonApply)
        // Apply closes the filter screen at once; the catalog reloads afterwards.
        assertTrue(filter.isFinishing)
        waitFor("the narrowed catalog") { rows(catalog, R.id.catalogRecycle) == 1 }
        // The filter button's label counts the filters in use, here one.
        assertEquals(catalog.getString(R.string.filter_str, "1"), text(catalog, R.id.filter))
    }

    @Test
    fun manufacturerFilterNarrowsAndResetRestores() {
        val catalog = reels()
        val filter = filterOf(catalog)
        val manufacturers = filter.findViewById<ListView>(R.id.manufacturer)
        // childCount counts only the rows laid out, which for three manufacturers is all of them.
        waitFor("the manufacturers") { manufacturers.childCount == 3 }
        // first throws if no row is labelled Harbor Tackle, so a missing manufacturer fails the
        // test here.
        val row = (0 until 3).map { manufacturers.getChildAt(it) }.first { it.findViewById<TextView>(R.id.item).text == "Harbor Tackle" }
        ((row as ViewGroup).getChildAt(1) as CheckBox).performClick()
        click(filter, R.id.buttonApply)
        waitFor("one manufacturer's reels") { rows(catalog, R.id.catalogRecycle) == 1 }

        // Reset is pressed on a freshly opened filter screen, and it returns the catalog to all
        // three reels.
        click(filterOf(catalog), R.id.buttonReset)
        waitFor("all reels") { rows(catalog, R.id.catalogRecycle) == 3 }
        // With no filters in use the label goes back to a count of 0.
        assertEquals(catalog.getString(R.string.filter_str, "0"), text(catalog, R.id.filter))
    }

    @Test
    fun catalogSearchButtonSearchesInTheCatalogAndReturnsTheQuery() {
        val catalog = reels()
        // In the catalog the search button starts SearchResultsActivity for a result, rather than
        // searching in place.
        shadowOf(catalog).clickMenuItem(R.id.action_search)
        val request = shadowOf(catalog).nextStartedActivityForResult
        assertEquals(SearchResultsActivity::class.java.name, request.intent.component!!.className)
        val search = open(SearchResultsActivity::class.java, request.intent)
        val field = searchView(search)
        // With submit false the query only updates the results; "zander" matches nothing and the
        // empty text names the query.
        field.setQuery("zander", false)
        waitFor("the empty-result text") { text(search, R.id.mockIfEmptyList) == search.getString(R.string.search_is_empty, "zander") }
        assertEquals(View.VISIBLE, search.findViewById<View>(R.id.mockIfEmptyList).visibility)
        field.setQuery("glide", false)
        waitFor("one result") { rows(search, R.id.recView) == 1 }
        // Submitting finishes the search screen at once, with the query in its result.
        field.setQuery("glide", true)
        assertTrue(search.isFinishing)
        // The search's own result code and intent are passed back, as Android would.
        shadowOf(catalog).receiveResult(request.intent, shadowOf(search).resultCode, shadowOf(search).resultIntent)
        waitFor("the catalog searched") { rows(catalog, R.id.catalogRecycle) == 1 }
    }

    @Test
    fun autocompleteSuggestsForATypedWordAndNoneForAnEmptyQuery() {
        val autocomplete = open(SearchAutocompleteActivity::class.java)
        val field = searchView(autocomplete)
        // A partial word gives no suggestion even after a second of settling.
        field.setQuery("gli", false)
        settle(1000)
        assertEquals(0, rows(autocomplete, R.id.searchResultList))
        field.setQuery("glide", false)
        waitFor("a suggestion") { rows(autocomplete, R.id.searchResultList) == 1 }
        // Clearing the query empties the list again.
        field.setQuery("", false)
        settle(1000)
        assertEquals(0, rows(autocomplete, R.id.searchResultList))
        // Submitting from autocomplete starts the catalog, with the query carried in the
        // searchType extra.
        field.setQuery("glide", true)
        val started = shadowOf(autocomplete).nextStartedActivity
        assertEquals(CatalogActivity::class.java.name, started.component!!.className)
        assertEquals("glide", started.getStringExtra("searchType"))
    }

    @Test
    fun aBlockSuggestionOpensTheBlocksProductList() {
        val autocomplete = open(SearchAutocompleteActivity::class.java)
        // "sellers" matches a block of products, not a product name, so the one suggestion opens
        // that block's list.
        searchView(autocomplete).setQuery("sellers", false)
        waitFor("the block suggestion") { rows(autocomplete, R.id.searchResultList) == 1 }
        list(autocomplete, R.id.searchResultList).findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val products = openNext(autocomplete)
        // The Best Sellers block holds five products.
        waitFor("the block's products") { rows(products, R.id.productListRecycle) == 5 }
        assertEquals("Best Sellers", products.title)
        // The catalog screen shows the same list when it is opened with only the list's id.
        val catalog = open(CatalogActivity::class.java, Intent().putExtra("id", "1"))
        waitFor("the list in the catalog") { rows(catalog, R.id.catalogRecycle) == 5 }
    }

    /**
     * Set by gotProduct; the test waits until it is non-null.
     */
    private var product: SingleProduct? = null

    private fun gotProduct(result: SingleProduct?) {
        product = result
    }

    @Test
    fun compareShowsThisItemBesideTheComparedOneWithTheirSpecs() {
        // The product arrives through the callback, so ::gotProduct stores it for the waitFor
        // below.
        App.appComponent.apiManager().getProduct(RuntimeEnvironment.getApplication(), "riverline-glide-spinning-reel", null, ::gotProduct)
        waitFor("the product") { product != null }
        // Wrapped in an ArrayList so that the list goes into the intent as a Serializable extra.
        val compare = open(CompareItemsActivity::class.java, Intent().putExtra("compareItems", ArrayList(product!!.compareItems!!) as Serializable))
        // A 1080 by 1920 measure and layout makes the screen create its rows, which the counts
        // below need.
        compare.window.decorView.apply {
            measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            layout(0, 0, 1080, 1920)
        }
        assertEquals("Riverline Glide Spinning Reel", text(compare, R.id.textViewThisProductName))
        assertEquals("Harbor Tackle Surge Spinning Reel", text(compare, R.id.textViewComparedItemName))
        // Any spec row at all is enough to show the specs were loaded.
        assertTrue(rows(compare, R.id.compareSpecsList) > 0)
    }
}
