/*
 * Tests the start screen against the local shop server. It covers the home blocks, the drawer's
 * categories, manufacturers, help and sign-out, the location lookup that saves a home state, and
 * the cart opened with the openCart extra. Drawer items are fired through the NavigationView menu,
 * and lists are laid out before their child rows are read. CaliforniaGeocoder replaces
 * Robolectric's Geocoder only in the test that names it in @Config.
 */
package com.lorvovo.jh.ui.main

import android.content.Intent
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.ExpandableListView
import android.widget.ListView
import android.widget.Spinner
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.facebook.internal.FacebookInitProvider
import com.google.android.material.navigation.NavigationView
import com.lorvovo.jh.App
import com.lorvovo.jh.R
import com.lorvovo.jh.ShopTest
import com.lorvovo.jh.activity.CatalogActivity
import com.lorvovo.jh.activity.HelpActivity
import com.lorvovo.jh.location.FetchAddressIntentService
import com.lorvovo.jh.location.LocationConstants
import com.lorvovo.jh.utils.Utils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import java.util.Locale

/** A geocoder that places every fix in California (Robolectric's own answers no address unless its instance is set). */
@Implements(Geocoder::class)
class CaliforniaGeocoder {
    /**
     * Every fix gets one English address with only the admin area set, so the app's state lookup
     * sees California whatever the coordinates are.
     */
    @Implementation
    fun getFromLocation(latitude: Double, longitude: Double, maxResults: Int): List<Address> =
        listOf(Address(Locale.ENGLISH).apply { adminArea = "California" })
}

/** The start screen: home, categories, cart and help list against the local shop server. */
class MainActivityTest : ShopTest() {

    /**
     * performIdentifierAction runs the item's action as a tap in the drawer would, without opening
     * the drawer; 0 passes no flags.
     */
    private fun drawer(main: MainActivity, id: Int) =
        main.findViewById<NavigationView>(R.id.navigationView).menu.performIdentifierAction(id, 0)

    @Test
    fun homeShowsTheServersBlocks() {
        val main = open(MainActivity::class.java)
        // The adapter fills only after the home load, and the server sends three blocks.
        waitFor("the home blocks") { list(main, R.id.home_rv).adapter?.itemCount == 3 }
        val titles = (0 until 3).map {
            list(main, R.id.home_rv).findViewHolderForAdapterPosition(it)!!.itemView.findViewById<TextView>(R.id.blockTitle).text.toString()
        }
        // The server's order, with the single-product block (type 2) moved last by NavHomeFragmentPresenter.
        assertEquals(listOf("Best Sellers", "New Arrivals", "Reel of the Month"), titles)
    }

    @Test
    fun categoryOpensItsCatalog() {
        val main = open(MainActivity::class.java)
        drawer(main, R.id.nav_categories)
        // Until the categories load, the adapter or its count can be null, and ?: 0 keeps the
        // condition false.
        waitFor("the categories") { main.findViewById<ExpandableListView>(R.id.expandableLV)?.expandableListAdapter?.groupCount ?: 0 > 0 }
        val categories = main.findViewById<ExpandableListView>(R.id.expandableLV)
        // Laying out the list first makes getChildAt(0) return the first group's row.
        layOut(categories)
        categories.getChildAt(0).findViewById<TextView>(R.id.txt).performClick()
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(CatalogActivity::class.java.name, intent.component!!.className)
        // The category's path and name reach the catalog as intent extras.
        assertEquals("rods", intent.getStringExtra("categoryPath"))
        assertEquals("Rods", intent.getStringExtra("categoryName"))
    }

    @Test
    fun manufacturerOpensItsCatalog() {
        val first = open(MainActivity::class.java)
        drawer(first, R.id.nav_manufacturers)
        // A rotation keeps the manufacturers' screen, which loads its list again.
        val main = recreate(first) as MainActivity
        waitFor("the manufacturers") { main.findViewById<RecyclerView>(R.id.manufacturer)?.adapter?.itemCount ?: 0 > 0 }
        // Deepwater has no products, so the list leaves it out.
        assertEquals(5, list(main, R.id.manufacturer).adapter!!.itemCount)
        // In the list's order, row 1 is Northfork.
        val row = list(main, R.id.manufacturer).findViewHolderForAdapterPosition(1)!!.itemView
        assertEquals("Northfork", row.findViewById<TextView>(R.id.manufacturerName).text.toString())
        row.performClick()
        val catalog = openNext(main) as CatalogActivity
        // The catalog takes the manufacturer's name as its title.
        assertEquals("Northfork", catalog.title)
        waitFor("the maker's products") { catalog.findViewById<RecyclerView>(R.id.catalogRecycle).adapter?.itemCount ?: 0 > 0 }
        val products = list(catalog, R.id.catalogRecycle)
        val names = (0 until products.adapter!!.itemCount).map {
            products.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<TextView>(R.id.itemName).text.toString()
        }
        // The names are compared as a set because only which products appear is asserted, not
        // their order.
        assertEquals(setOf("Northfork Trek Casting Rod", "Northfork Tidewater Baitcasting Reel", "Northfork Diver Crankbait"), names.toSet())
    }

    @Test
    @Config(shadows = [CaliforniaGeocoder::class])
    fun locationSetsTheHomeState() {
        val main = open(MainActivity::class.java)
        waitFor("the home blocks") { list(main, R.id.home_rv).adapter?.itemCount == 3 }
        // The fused client's fix (Play services are absent here) goes to the address lookup as LocationService sends it.
        val fix = Location("fused").apply { latitude = 36.78; longitude = -119.42 }
        // The receiver is built on the main looper, so its onReceiveResult runs there and the
        // state is saved where waitFor's polling can see it.
        val intent = Intent(main, FetchAddressIntentService::class.java)
            .putExtra(LocationConstants.RECEIVER, App.appComponent.locationService().AddressResultReceiver(Handler(Looper.getMainLooper())))
            .putExtra(LocationConstants.LOCATION_DATA_EXTRA, fix)
        // handleIntent runs the service's work on the test thread rather than on a worker thread.
        Robolectric.buildIntentService(FetchAddressIntentService::class.java, intent).create().handleIntent()
        // The address lookup ends with a state id saved in prefs, and the test waits for the id it
        // expects for California.
        waitFor("California's state id") { prefs.getStateId() == 5 }
        // The screen that is already open still shows its three blocks after the state is saved.
        assertEquals(3, list(main, R.id.home_rv).adapter!!.itemCount)
        // A later start asks the server for the saved state's page.
        val later = open(MainActivity::class.java)
        waitFor("California's home blocks") { list(later, R.id.home_rv).adapter?.itemCount == 3 }
        // A pager count of five is what the test expects from the saved state's page.
        assertEquals(5, later.findViewById<ViewPager>(R.id.home_view_pager).adapter!!.count)
    }

    @Test
    fun cartQuantityChangeShowsNewTotalAndRemoveEmptiesIt() {
        // blockingFirst waits for the server's answer, so the cart already holds one row when the
        // screen opens.
        App.appComponent.apiManager().addToCart("101", 1).blockingFirst()
        // The openCart extra starts MainActivity on the cart.
        val main = open(MainActivity::class.java, Intent().putExtra("openCart", true))
        waitFor("the cart row") { list(main, R.id.cartItemsList).adapter?.itemCount == 1 }
        val oneTotal = text(main, R.id.cartPriceTotal)
        // A click on the shipping label shows the zip input.
        click(main, R.id.shippingLabel)
        assertTrue(main.findViewById<View>(R.id.cart_input_zip).isShown)
        val spinner = list(main, R.id.cartItemsList).findViewHolderForAdapterPosition(0)!!.itemView.findViewById<Spinner>(R.id.numberOfItems)
        // Robolectric's Spinner calls its listener inside setSelection, a device only after layout: the row's next bind
        // would report its own setSelection to this old listener. So the pick is reported once, as on a device.
        val pick = spinner.onItemSelectedListener!!
        // With the listener detached, setSelection(2) only moves the spinner.
        spinner.onItemSelectedListener = null
        spinner.setSelection(2)
        // Position 2 is the third entry, so the cart then holds three of the item, as totalItems
        // confirms below.
        pick.onItemSelected(spinner, null, 2, 2L)
        // The test waits for the total text to change, not for a value, so it needs no fixed
        // price.
        waitFor("the new total") { text(main, R.id.cartPriceTotal) != oneTotal }
        val cart = App.appComponent.apiManager().getCart().blockingFirst()
        assertEquals(3, cart.totalItems)
        // The shown total must equal the server's total formatted by Utils.getCurrency.
        assertEquals(Utils.getCurrency(cart.total), text(main, R.id.cartPriceTotal))

        // Deleting the only row empties the cart: the empty stub shows and the whole cart view is
        // hidden.
        list(main, R.id.cartItemsList).findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.btnDelete).performClick()
        waitFor("the empty cart") { main.findViewById<View>(R.id.emptyStub).visibility == View.VISIBLE }
        assertEquals(View.GONE, main.findViewById<View>(R.id.wholeCart).visibility)
    }

    @Test
    fun aSalesOfferIsChosenAndAddedAtItsPrice() {
        // With item 301 in the cart, the screen shows one discounted offer.
        App.appComponent.apiManager().addToCart("301", 1).blockingFirst()
        val main = open(MainActivity::class.java, Intent().putExtra("openCart", true))
        waitFor("the offer") { list(main, R.id.discountedRecyclerView).adapter?.itemCount == 1 }
        list(main, R.id.discountedRecyclerView).findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.buttonAddToCart).performClick()
        // The first variant row holds a colour list, which needs layout before its rows exist.
        val colors = list(main, R.id.variants).findViewHolderForAdapterPosition(0)!!.itemView.findViewById<RecyclerView>(R.id.list)
        layOut(colors)
        colors.findViewHolderForAdapterPosition(0)!!.itemView.performClick() // Junebug, the offer's colour
        // The click on textView83 is what adds the chosen offer to the cart.
        click(main, R.id.textView83)
        waitFor("the offer in the cart") { list(main, R.id.cartItemsList).adapter?.itemCount == 2 }
        val rows = (0 until 2).map { list(main, R.id.cartItemsList).findViewHolderForAdapterPosition(it)!!.itemView }
        // Rows are found by name because the cart's row order is not asserted; the offer must show
        // its offer price.
        val offer = rows.single { it.findViewById<TextView>(R.id.cartItemName).text.contains("Ribbon Tail") }
        assertEquals("$2.99", offer.findViewById<TextView>(R.id.cartItemPrice).text.toString())
    }

    @Test
    fun helpListOpensAPage() {
        val main = open(MainActivity::class.java)
        drawer(main, R.id.nav_help_and_contract)
        waitFor("the help pages") { main.findViewById<ListView>(R.id.helpListView)?.adapter?.count ?: 0 > 0 }
        val pages = main.findViewById<ListView>(R.id.helpListView)
        layOut(pages)
        // The first help entry is Shipping & Delivery, and it opens with the url key shipping.
        assertEquals("Shipping & Delivery", pages.getChildAt(0).findViewById<TextView>(R.id.help_menu_item).text.toString())
        // performItemClick with the child view calls the list's item listener as a tap would.
        pages.performItemClick(pages.getChildAt(0), 0, 0)
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(HelpActivity::class.java.name, intent.component!!.className)
        assertEquals("shipping", intent.getStringExtra("url"))
    }

    @Test
    fun signOutFromTheDrawer() {
        // A device starts the manifest's Facebook start-up provider with the process; Robolectric starts none.
        Robolectric.setupContentProvider(FacebookInitProvider::class.java)
        signIn()
        val main = open(MainActivity::class.java)
        // While signed in the drawer hides its sign-in button; after sign-out the button shows
        // again and the token is gone from prefs.
        assertEquals(View.GONE, main.findViewById<View>(R.id.signInBtn).visibility)
        drawer(main, R.id.nav_sign_out)
        waitFor("the signed-out drawer") { main.findViewById<View>(R.id.signInBtn).visibility == View.VISIBLE }
        assertEquals(null, prefs.getToken())
    }
}
