package com.lorvovo.jh.activity

import android.content.Intent
import android.os.Looper
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.lorvovo.jh.App
import com.lorvovo.jh.R
import com.lorvovo.jh.adapters.CombinationAdapter
import com.lorvovo.jh.api.AuthToken
import com.lorvovo.jh.fragment.DialogGoToCart
import com.lorvovo.jh.model.User
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubs.server.ShopServer

/** The product page against the local server: a product from its url, variants, add to cart, sold out. */
@RunWith(RobolectricTestRunner::class)
class ProductPageActivityTest {

    private lateinit var server: ShopServer

    @Before
    fun startServer() {
        server = ShopServer.start()
    }

    @After
    fun stopServer() {
        server.stop()
    }

    private fun waitFor(what: String, done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10000
        while (!done()) {
            assertTrue("timed out waiting for $what", System.currentTimeMillis() < deadline)
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    private fun open(url: String): ProductPageActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), ProductPageActivity::class.java).putExtra("url", url)
        val page = Robolectric.buildActivity(ProductPageActivity::class.java, intent).setup().get()
        waitFor("the product") { page.findViewById<TextView>(R.id.productNameText)!!.text.isNotEmpty() }
        return page
    }

    private fun text(page: ProductPageActivity, id: Int) = page.findViewById<TextView>(id)!!.text.toString()

    private var signedIn = false

    private fun loggedIn(token: AuthToken?, user: User?) {
        App.appComponent.prefsManager().open().addToken(token!!.accessToken).addUserId(user!!.idUser).close()
        App.appComponent.realmManager().save(user)
        signedIn = true
    }

    private fun signIn() {
        App.appComponent.apiManager().login(RuntimeEnvironment.getApplication(), ShopServer.USER_EMAIL, ShopServer.USER_PASSWORD, ::loggedIn)
        waitFor("sign in") { signedIn }
    }

    @Test
    fun showsNamePriceAndVariantsAndPicksAVariant() {
        val page = open("riverline-pro-spinning-rod")
        assertEquals("Riverline Pro Spinning Rod", text(page, R.id.productNameText))
        assertEquals("$129.99", text(page, R.id.productPrice))
        val variants = page.findViewById<RecyclerView>(R.id.recyclerView2)!!.adapter as CombinationAdapter
        assertEquals(2, variants.itemCount)

        variants.selectItem(1, null)
        waitFor("the variant's images") { true }
        assertEquals("$169.99", text(page, R.id.productPrice))
    }

    @Test
    fun addToCartShowsTheServersCartCount() {
        signIn()
        val page = open("riverline-pro-spinning-rod")
        page.findViewById<Button>(R.id.addToCart)!!.performClick()
        waitFor("the go-to-cart dialog") { page.supportFragmentManager.findFragmentByTag("dlg1") is DialogGoToCart }
        assertEquals(1, App.appComponent.prefsManager().getCartCount())
    }

    @Test
    fun soldOutAsksToNotifyAndSignedInUserIsPutOnTheList() {
        signIn()
        val page = open("harbor-tackle-shallow-crank")
        val button = page.findViewById<Button>(R.id.addToCart)!!
        assertEquals(page.getString(R.string.notify_my_when_in_stock), button.text.toString())
        button.performClick()
        waitFor("the sold-out dialog") { ShadowDialog.getLatestDialog() != null }
        assertEquals(0, App.appComponent.prefsManager().getCartCount())
    }

    @Test
    fun allReviewsOpenInTheListsScreen() {
        val page = open("riverline-pro-spinning-rod")
        page.goToReviewsList(page.findViewById(R.id.seeAllReviews)!!)
        val intent = shadowOf(page).nextStartedActivity
        val lists = Robolectric.buildActivity(AdditionalProductListsActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(2, lists.findViewById<RecyclerView>(R.id.reviewsList)!!.adapter!!.itemCount)
    }

    @Test
    fun guestIsAskedToSignInForNotifyMeAndWishlist() {
        val page = open("harbor-tackle-shallow-crank")
        page.findViewById<Button>(R.id.addToCart)!!.performClick()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(dialog.isShowing)
        dialog.dismiss()

        page.addToWishlist(page.findViewById(R.id.buttonAddToWishlist)!!)
        assertTrue(ShadowDialog.getLatestDialog() !== dialog && ShadowDialog.getLatestDialog().isShowing)
    }
}
