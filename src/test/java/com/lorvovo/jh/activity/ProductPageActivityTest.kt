/*
 * Opens the product page against the stub server and checks what it shows and what its buttons do.
 * The product helper opens a page from its url and waits until the name is filled in, which marks
 * the product as loaded. Variant tests click rows of the nested variant lists and watch the price
 * change. The cart tests read the cart count that prefs keep from the server, and the other tests
 * check the dialog, screen or share intent each button leads to.
 */
package com.lorvovo.jh.activity

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.lorvovo.jh.R
import com.lorvovo.jh.ShopTest
import com.lorvovo.jh.fragment.DialogGoToCart
import com.lorvovo.jh.fragment.FrequentlyBoughtParamsDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** The product page against the local server: a product from its url, variants, add to cart, sold out, reviews, share, guest wishlist. */
class ProductPageActivityTest : ShopTest() {

    private fun product(url: String): ProductPageActivity {
        val page = open(ProductPageActivity::class.java, Intent().putExtra("url", url))
        // A non-empty name means the product has loaded.
        waitFor("the product") { text(page, R.id.productNameText).isNotEmpty() }
        return page
    }

    @Test
    fun showsNamePriceAndVariantsAndPicksAVariant() {
        val page = product("riverline-pro-spinning-rod")
        assertEquals("Riverline Pro Spinning Rod", text(page, R.id.productNameText))
        assertEquals("$129.99", text(page, R.id.productPrice))
        // The variant list offers two variants of this rod, at $129.99 and $169.99.
        val variants = list(page, R.id.recyclerView2)
        assertEquals(2, variants.adapter!!.itemCount)

        variants.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        waitFor("the other variant's price") { text(page, R.id.productPrice) == "$169.99" }
    }

    @Test
    fun aValueOnlyAnotherVariantHasSwitchesToThatVariant() {
        val page = product("riverline-pro-spinning-rod")
        // First switches to the travel variant at $169.99.
        list(page, R.id.recyclerView2).findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        waitFor("the travel variant's price") { text(page, R.id.productPrice) == "$169.99" }
        list(page, R.id.variantsRecycleViewV2).findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        // The first option group holds the lengths as its own nested list.
        val lengths = list(page, R.id.variants).findViewHolderForAdapterPosition(0)!!.itemView.findViewById<RecyclerView>(R.id.list)
        // The nested list is laid out so that its first row gets a view holder.
        layOut(lengths)
        // Only the Pro variant comes in 6 ft 6 in: the options of Pro open with that length and no power chosen yet.
        lengths.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        waitFor("the pro variant's price") { text(page, R.id.productPrice) == "$129.99" }
    }

    @Test
    fun addToCartShowsTheServersCartCount() {
        signIn()
        val page = product("riverline-pro-spinning-rod")
        click(page, R.id.addToCart)
        // Adding to the cart shows the go-to-cart dialog under the "dlg1" tag.
        waitFor("the go-to-cart dialog") { page.supportFragmentManager.findFragmentByTag("dlg1") is DialogGoToCart }
        // The count comes from the server's answer, one item after a single add.
        assertEquals(1, prefs.getCartCount())
    }

    @Test
    fun theBundleAsksEachItemsOptionsThenAddsItOnce() {
        signIn()
        val page = product("riverline-pro-spinning-rod")
        click(page, R.id.buttonFreqBoughtAddToCart)
        // Gives the dialogs a moment to be added before they are counted.
        settle(50)
        // Each of the four bought-together items has options, so each gets its own dialog.
        val dialogs = page.supportFragmentManager.fragments.filterIsInstance<FrequentlyBoughtParamsDialog>()
        assertEquals(4, dialogs.size)
        dialogs.forEach { it.requireView().findViewById<View>(R.id.addToCart).performClick() }
        // The cart count reaches 5 once the bundle is in.
        waitFor("the bundle in the cart") { prefs.getCartCount() == 5 }
        // The count is checked again after settling, so a second add of the bundle would show
        // here.
        settle()
        assertEquals(5, prefs.getCartCount())
    }

    @Test
    fun soldOutTellsTheSignedInUserAndAddsNothing() {
        signIn()
        val page = product("harbor-tackle-shallow-crank")
        // A sold-out product's add button turns into a notify-me button.
        assertEquals(page.getString(R.string.notify_my_when_in_stock), text(page, R.id.addToCart))
        click(page, R.id.addToCart)
        assertEquals(page.getString(R.string.sold_out_message), dialogMessage())
        // Nothing reaches the cart.
        assertEquals(0, prefs.getCartCount())
    }

    @Test
    fun allReviewsAndAlsoBoughtItemsOpenInTheListsScreen() {
        val page = product("riverline-pro-spinning-rod")
        // The see-all-reviews link shows only when the product has reviews; the lists screen shows
        // all four.
        assertTrue(page.findViewById<View>(R.id.seeAllReviews).isShown)
        click(page, R.id.seeAllReviews)
        val lists = openNext(page)
        waitFor("the reviews") { lists.findViewById<RecyclerView>(R.id.reviewsList)?.adapter?.itemCount == 4 }
        assertTrue(page.findViewById<View>(R.id.showAllItems).isShown)
        click(page, R.id.showAllItems)
        val items = openNext(page)
        // The show-all-items button opens the same lists screen, this time with the four
        // also-bought items.
        waitFor("the also-bought items") { items.findViewById<RecyclerView>(R.id.alsoBoughtList1)?.adapter?.itemCount == 4 }
    }

    @Test
    fun shareSendsTheProductsDynamicLink() {
        val page = product("riverline-pro-spinning-rod")
        (page.findViewById<View>(R.id.buttonAddToWishlist).parent as ViewGroup).getChildAt(1).performClick() // "Share"
        // The started activity is a chooser, so the send intent sits in its EXTRA_INTENT.
        val send = shadowOf(page).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        val text = send.getStringExtra(Intent.EXTRA_TEXT)!!
        // The message names the product and holds a link on the dynamic-link host; the text is
        // passed as the assert message so that a failure shows it.
        assertTrue(text, text.startsWith("Check out Riverline Pro Spinning Rod") && "https://links.example?" in text)
    }

    @Test
    fun guestWishlistAsksToSignIn() {
        val page = product("riverline-pro-spinning-rod")
        click(page, R.id.buttonAddToWishlist)
        // A guest who taps the wishlist gets a dialog asking to sign in.
        assertEquals(page.getString(R.string.please_sign_wishlist), dialogMessage())
    }
}
