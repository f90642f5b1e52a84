package com.lorvovo.jh.activity

import android.app.Activity
import android.content.Intent
import android.os.Looper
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
import com.lorvovo.jh.R
import com.lorvovo.jh.widget.CustomSeekBar
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import stubs.server.ShopServer

/** Catalog, filter, product list and search screens against the local shop server. */
@RunWith(RobolectricTestRunner::class)
class CatalogActivityTest {
    private lateinit var server: ShopServer
    private val opened = ArrayList<ActivityController<out Activity>>()

    @Before
    fun startServer() {
        server = ShopServer.start()
    }

    @After
    fun stop() {
        opened.forEach { it.pause().stop().destroy() }
        server.stop()
    }

    private fun <T : Activity> open(cls: Class<T>, intent: Intent): T {
        val controller = Robolectric.buildActivity(cls, intent.setClassName("com.lorvovo.jh", cls.name)).setup()
        opened.add(controller)
        return controller.get()
    }

    private fun waitUntil(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue(done())
    }

    private fun settle(millis: Long) {
        val end = System.currentTimeMillis() + millis
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    private fun rows(activity: Activity, id: Int) = activity.findViewById<RecyclerView>(id).adapter!!.itemCount

    private fun firstName(catalog: Activity): String? {
        val row = catalog.findViewById<RecyclerView>(R.id.catalogRecycle)!!.findViewHolderForAdapterPosition(0) ?: return null
        return row.itemView.findViewById<TextView>(R.id.itemName)!!.text.toString()
    }

    private fun searchView(activity: Activity): SearchView {
        waitUntil { activity.findViewById<Toolbar>(R.id.toolbar).menu.findItem(R.id.action_search) != null }
        return activity.findViewById<Toolbar>(R.id.toolbar).menu.findItem(R.id.action_search).actionView as SearchView
    }

    private fun category(path: String) = open(CatalogActivity::class.java, Intent().putExtra("categoryPath", path).putExtra("categoryName", "Reels"))

    private fun filterOf(catalog: CatalogActivity): FilterActivity {
        catalog.findViewById<View>(R.id.filter).performClick()
        return open(FilterActivity::class.java, shadowOf(catalog).nextStartedActivity)
    }

    @Test
    fun categoryCatalogShowsItsProducts() {
        val catalog = category("reels")
        waitUntil { rows(catalog, R.id.catalogRecycle) == 3 }
        assertEquals("Reels", catalog.title)
        assertEquals("3 results", catalog.findViewById<TextView>(R.id.results).text.toString())
    }

    @Test
    fun sortReloadsTheCatalogInTheChosenOrder() {
        val catalog = category("reels")
        waitUntil { rows(catalog, R.id.catalogRecycle) == 3 }
        catalog.findViewById<Spinner>(R.id.sortSpinner)!!.setSelection(2)
        waitUntil { firstName(catalog) == "Northfork Tidewater Baitcasting Reel" }
        catalog.findViewById<Spinner>(R.id.sortSpinner)!!.setSelection(1)
        waitUntil { firstName(catalog) == "Harbor Tackle Surge Spinning Reel" }
    }

    @Test
    fun catalogLoadsTheNextPageOnScroll() {
        val catalog = open(CatalogActivity::class.java, Intent().putExtra("searchType", "e"))
        waitUntil { rows(catalog, R.id.catalogRecycle) == 10 }
        val scroll = catalog.findViewById<NestedScrollView>(R.id.scrollView)
        scroll.scrollTo(0, scroll.getChildAt(0).height)
        waitUntil { rows(catalog, R.id.catalogRecycle) == 13 }
    }

    @Test
    fun priceFilterNarrowsTheCatalog() {
        val catalog = category("reels")
        waitUntil { rows(catalog, R.id.catalogRecycle) == 3 }
        val filter = filterOf(catalog)
        val bar = filter.findViewById<CustomSeekBar>(R.id.customSeekBar)
        val y = bar.height / 2f
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0f, y, 0))
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, bar.width * 0.7f, y, 0))
        settle(500)
        filter.findViewById<View>(R.id.buttonApply).performClick()
        assertTrue(filter.isFinishing)
        waitUntil { rows(catalog, R.id.catalogRecycle) == 1 }
        assertEquals(catalog.getString(R.string.filter_str, "1"), catalog.findViewById<TextView>(R.id.filter).text.toString())
    }

    @Test
    fun manufacturerFilterNarrowsAndResetRestores() {
        val catalog = category("reels")
        waitUntil { rows(catalog, R.id.catalogRecycle) == 3 }
        val filter = filterOf(catalog)
        val list = filter.findViewById<ListView>(R.id.manufacturer)
        waitUntil { list.childCount == 3 }
        val row = (0 until 3).map { list.getChildAt(it) }.first { it.findViewById<TextView>(R.id.item).text == "Harbor Tackle" }
        ((row as ViewGroup).getChildAt(1) as CheckBox).performClick()
        filter.findViewById<View>(R.id.buttonApply).performClick()
        waitUntil { rows(catalog, R.id.catalogRecycle) == 1 }

        val again = filterOf(catalog)
        again.findViewById<View>(R.id.buttonReset).performClick()
        waitUntil { rows(catalog, R.id.catalogRecycle) == 3 }
        assertEquals(catalog.getString(R.string.filter_str, "0"), catalog.findViewById<TextView>(R.id.filter).text.toString())
    }

    @Test
    fun searchInTheCatalogReturnsTheQueryToIt() {
        val catalog = category("reels")
        waitUntil { rows(catalog, R.id.catalogRecycle) == 3 }
        shadowOf(catalog).clickMenuItem(R.id.action_search)
        val request = shadowOf(catalog).nextStartedActivityForResult
        assertEquals(SearchResultsActivity::class.java.name, request.intent.component!!.className)
        val search = open(SearchResultsActivity::class.java, request.intent)
        val field = searchView(search)
        field.setQuery("glide", false)
        waitUntil { rows(search, R.id.recView) == 1 }
        field.setQuery("glide", true)
        assertTrue(search.isFinishing)
        shadowOf(catalog).receiveResult(request.intent, shadowOf(search).resultCode, shadowOf(search).resultIntent)
        waitUntil { rows(catalog, R.id.catalogRecycle) == 1 }
    }

    @Test
    fun searchWithoutResultsSaysSo() {
        val search = open(SearchResultsActivity::class.java, Intent())
        searchView(search).setQuery("zander", false)
        val empty = search.findViewById<TextView>(R.id.mockIfEmptyList)!!
        waitUntil { empty.text.toString() == search.getString(R.string.search_is_empty, "zander") }
        assertEquals(View.VISIBLE, empty.visibility)
    }

    @Test
    fun autocompleteSuggestsAfterTheMinimumAndSubmitOpensTheCatalog() {
        val autocomplete = open(SearchAutocompleteActivity::class.java, Intent())
        val field = searchView(autocomplete)
        field.setQuery("gli", false)
        settle(1000)
        assertEquals(0, rows(autocomplete, R.id.searchResultList))
        field.setQuery("glide", false)
        waitUntil { rows(autocomplete, R.id.searchResultList) == 1 }
        field.setQuery("", false)
        settle(1000)
        assertEquals(0, rows(autocomplete, R.id.searchResultList))
        field.setQuery("glide", true)
        val started = shadowOf(autocomplete).nextStartedActivity
        assertEquals(CatalogActivity::class.java.name, started.component!!.className)
        assertEquals("glide", started.getStringExtra("searchType"))
    }

    @Test
    fun productListShowsTheBlockProducts() {
        val list = open(ProductListActivity::class.java, Intent().putExtra("id", 1).putExtra("categoryName", "Best Sellers"))
        waitUntil { rows(list, R.id.productListRecycle) == 5 }
        assertEquals("Best Sellers", list.title)
    }
}
