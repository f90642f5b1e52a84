/*
 * Each test drives the app's API layer from ShopTest: it opens a screen or signs in, then starts a
 * call on the shared api manager. A listener or lambda stores the result in a captured local, and
 * waitFor polls until that local is set. Only then does the test assert on the result, on the
 * saved prefs or on the activity the app started. Reading a callback's result before its waitFor
 * would see the value still unset.
 */
package com.lorvovo.jh.api

import com.lorvovo.jh.App
import com.lorvovo.jh.ShopTest
import com.lorvovo.jh.activity.AuthActivity
import com.lorvovo.jh.activity.SalesPromoActivity
import com.lorvovo.jh.model.Cart
import com.lorvovo.jh.model.Order
import com.lorvovo.jh.ui.main.MainActivity
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import retrofit2.HttpException
import retrofit2.Response

/** The app graph and the API layer against the local shop server: token, cart totals and the error rules. */
class ApiManagerTest : ShopTest() {
    /**
     * This is a getter, not a stored value, so each use asks App.appComponent again; the first
     * test checks that these reads give back one instance.
     */
    private val apiManager get() = App.appComponent.apiManager()

    @Test
    fun theGraphHandsOutOneApiManagerAndOnePrefsManager() {
        // The screen is opened first so that its injected apiManager can be compared with the
        // graph's.
        val main = open(MainActivity::class.java)
        assertSame(apiManager, App.appComponent.apiManager())
        assertSame(prefs, App.appComponent.prefsManager())
        assertSame(apiManager, main.apiManager)
    }

    @Test
    fun signInStoresTheTokenAndTheNextCallCarriesIt() {
        val activity = signIn()
        var orders: List<Order>? = null
        apiManager.getOrders(activity, object : OnRequestListener<List<Order>> {
            override fun onCallBack(result: List<Order>?) { orders = result }
        })
        // The listener fills orders later, so the test polls until it is non-null before reading
        // it.
        waitFor("the user's orders") { orders != null }
        // The ids are sorted because the server's list order is not asserted; the user's three
        // orders come back only if the call carried the stored token.
        assertEquals(listOf(1000, 1001, 1002), orders!!.map { it.id }.sorted())
    }

    @Test
    fun twoItemsAddedMakeTheCartTotal() {
        val main = open(MainActivity::class.java)
        var added = 0
        // The second add waits for the first, so the two requests reach the cart one after the
        // other; the lambda only counts callbacks.
        apiManager.addToCart(main, "101", 1) { added++ }
        waitFor("the first item") { added == 1 }
        apiManager.addToCart(main, "601", 2) { added++ }
        waitFor("the second item") { added == 2 }
        var cart: Cart? = null
        apiManager.getCart(main, object : OnRequestListener<Cart> {
            override fun onCallBack(result: Cart?) { cart = result }
        })
        waitFor("the cart") { cart != null }
        assertEquals(3, cart!!.totalItems)
        // Worked total: one unit at 129.99 plus two at 6.99 gives 143.97 over three items, and the
        // cart count saved in prefs must match totalItems.
        assertEquals(129.99 + 2 * 6.99, cart!!.subTotal, 0.001)
        assertEquals(3, prefs.getCartCount())
    }

    @Test
    fun aRefusedTokenSignsOutAndOpensSignIn() {
        // An unknown token plus a user id makes the app act signed in until the server refuses the
        // first call.
        prefs.open().addToken("stale").addUserId(1).close()
        val main = open(MainActivity::class.java)
        apiManager.getOrders(main, object : OnRequestListener<List<Order>> {
            override fun onCallBack(result: List<Order>?) {}
        })
        // After the refusal the activity finishes and the next started activity, read from
        // Robolectric's shadow, is AuthActivity.
        waitFor("the sign-in screen") { main.isFinishing }
        assertNull(prefs.getToken())
        assertEquals(AuthActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
    }

    @Test
    fun presenterErrorsShowAFixedTextFor500AndTheServersMessageOtherwise() {
        val sales = open(SalesPromoActivity::class.java)
        val json = "application/json".toMediaTypeOrNull()
        // A 500 with an empty JSON body makes the dialog show only the status code.
        sales.presenter!!.showError(HttpException(Response.error<Any>(500, "".toResponseBody(json))), sales)
        assertEquals("500", dialogMessage())
        val body = """{"errors":[{"field":"zip","errors":["The zip is invalid."]}]}"""
        // A 422 body in the errors format makes the dialog show the field's message, and the
        // screen stays open.
        sales.presenter!!.showError(HttpException(Response.error<Any>(422, body.toResponseBody(json))), sales)
        assertEquals("The zip is invalid.", dialogMessage())
        assertTrue(!sales.isFinishing)
    }
}
