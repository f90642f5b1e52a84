package com.lorvovo.jh.checkout

import android.content.Intent
import com.lorvovo.jh.App
import com.lorvovo.jh.R
import com.lorvovo.jh.ShopTest
import com.lorvovo.jh.activity.CheckoutActivity
import com.lorvovo.jh.activity.OrderActivity
import com.lorvovo.jh.model.Cart
import com.lorvovo.jh.ui.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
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

    @Test
    fun aKnownPromoCodeLowersTheTotal() {
        val checkout = checkout("101")
        val total = text(checkout, R.id.orderTotal)
        click(checkout, R.id.promoCodeContainer)
        settle()
        type(checkout, R.id.number, ShopServer.COUPON)
        click(checkout, R.id.applyBtnGift)
        waitFor("the new total") { checkout.findViewById<android.view.View>(R.id.orderTotal) != null && text(checkout, R.id.orderTotal) != total }
        assertEquals("$13.00", text(checkout, R.id.discountByCoupon))
        assertTrue(text(checkout, R.id.promoCode).startsWith("10% off: "))
        assertTrue(money(text(checkout, R.id.orderTotal)) < money(total))
    }

    @Test
    fun anUnknownPromoCodeShowsTheServersMessage() {
        val checkout = checkout("101")
        click(checkout, R.id.promoCodeContainer)
        settle()
        type(checkout, R.id.number, "NOSUCHCODE")
        click(checkout, R.id.applyBtnGift)
        assertEquals("This coupon code is not valid.", dialogMessage())
    }

    @Test
    fun aFreeOrderEndsOnTheSuccessScreen() {
        val checkout = checkout("901", giftCard = true)
        assertEquals("$0.00", text(checkout, R.id.orderTotal))
        click(checkout, R.id.placeOrder)
        waitFor("the success screen") { shadowOf(checkout).peekNextStartedActivity()?.hasExtra("checkout_result") == true }
        val main = openNext(checkout)
        waitFor("the order number") { main.findViewById<android.widget.TextView>(R.id.textViewOrderNumber) != null }
        assertEquals("0001003", text(main, R.id.textViewOrderNumber))
        assertTrue(checkout.isFinishing)
        click(main, R.id.seeOrderDetail)
        val details = openNext(main) as OrderActivity
        waitFor("the order's details") { details.findViewById<android.widget.TextView>(R.id.orderNumber)?.text.toString() == "0001003" }
    }

    @Test
    fun aCardOrderWithoutAPaymentIsRefused() {
        val checkout = checkout("101")
        click(checkout, R.id.placeOrder)
        assertEquals("Please choose a card.", dialogMessage())
        assertNull(shadowOf(checkout).peekNextStartedActivity())
        assertTrue(!checkout.isFinishing)
    }

    private fun money(s: String) = s.replace("$", "").replace(",", "").toDouble()
}
