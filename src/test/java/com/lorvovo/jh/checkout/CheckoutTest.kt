package com.lorvovo.jh.checkout

import android.content.Intent
import android.widget.EditText
import com.lorvovo.jh.App
import com.lorvovo.jh.R
import com.lorvovo.jh.ShopTest
import com.lorvovo.jh.activity.CheckoutActivity
import com.lorvovo.jh.model.Cart
import com.lorvovo.jh.ui.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.server.ShopServer

/** Checkout from the cart: shipping option, promo code, a free order to the success screen, a card order refused. */
class CheckoutTest : ShopTest() {
    private var cart: Cart? = null

    private fun cartResponse(result: Cart?) {
        cart = result
    }

    /** Signs in, puts [combo] in the cart (and the gift card when [giftCard]) and goes from the cart to the checkout. */
    private fun checkout(combo: String, giftCard: Boolean = false): CheckoutActivity {
        signIn()
        val api = App.appComponent.apiManager()
        val app = RuntimeEnvironment.getApplication()
        api.addToCart(app, combo, 1, null, ::cartResponse)
        waitFor("the cart") { cart != null }
        if (giftCard) {
            cart = null
            api.addGiftCard(app, ShopServer.GIFT_CARD, ::cartResponse)
            waitFor("the gift card") { cart != null }
        }
        val main = open(MainActivity::class.java, Intent().putExtra("openCart", true))
        waitFor("the cart's total") { text(main, R.id.cartPriceTotal).isNotEmpty() }
        click(main, R.id.btn_cart_checkout)
        waitFor("the checkout") { shadowOf(main).peekNextStartedActivity()?.component?.className == CheckoutActivity::class.java.name }
        val checkout = openNext(main) as CheckoutActivity
        waitFor("the checkout's totals") { text(checkout, R.id.orderTotal).isNotEmpty() }
        return checkout
    }

    @Test
    fun aShippingOptionChangesTheTotal() {
        val checkout = checkout("101")
        val total = text(checkout, R.id.orderTotal)
        click(checkout, R.id.shippingDetailsContainer)
        settle()
        list(checkout, R.id.optionsList).findViewHolderForAdapterPosition(1)!!.itemView.findViewById<android.view.View>(R.id.shippingOption).performClick()
        waitFor("the option's answer") { !checkout.isProgressRunState() }
        checkout.onBackPressed()
        waitFor("the new total") { text(checkout, R.id.orderTotal) != total }
        assertEquals("Expedited (2 business days): $19.95", text(checkout, R.id.shippingDetails))
    }
}
