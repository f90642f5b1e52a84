/*
 * Drives checkout end to end under Robolectric against the local ShopServer. Each test signs in,
 * adds one combination to the cart through the API manager, opens MainActivity with the openCart
 * extra and follows the checkout button into CheckoutActivity. It then works the review screen's
 * shipping, promo code, address and payment controls and checks totals, dialog messages or the
 * screen started with a checkout_result extra. The cart field is filled by the API callback and
 * polled from the test thread. The cart screen field lets the @After method destroy that activity.
 */
package com.lorvovo.jh.checkout

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.lorvovo.jh.App
import com.lorvovo.jh.R
import com.lorvovo.jh.ShopTest
import com.lorvovo.jh.activity.CheckoutActivity
import com.lorvovo.jh.activity.CreditCardActivity
import com.lorvovo.jh.activity.OrderActivity
import com.lorvovo.jh.model.Cart
import com.lorvovo.jh.ui.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import com.google.android.gms.wallet.PaymentData
import com.google.android.gms.wallet.PaymentsClient
import org.junit.After
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import sqip.Card
import sqip.CardDetails
import sqip.CardEntry
import sqip.CardEntryActivityResult
import sqip.GooglePay
import sqip.GooglePayNonceResult
import stubs.server.ShopServer

/**
 * Checkout from the cart: shipping option, promo code, in-store pickup, a free, a saved-card and a Google Pay order
 * to the success screen, a card order refused.
 */
class CheckoutTest : ShopTest() {
    /**
     * Stays null until the addToCart or addGiftCard callback stores its result; the waitFor
     * conditions in checkout poll it for that.
     */
    private var cart: Cart? = null
    /**
     * Null when a test fails before the cart screen is built, which the safe call in
     * closeCartScreen allows.
     */
    private var cartScreen: ActivityController<MainActivity>? = null

    /**
     * Runs after every test, failed ones too, so no test's cart screen outlives it.
     */
    @After
    fun closeCartScreen() {
        cartScreen?.destroy()
    }

    /**
     * Passed as a function reference to the API manager; it only records the answer, and the test
     * thread finds out by polling cart.
     */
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
            // Cleared first, or the wait below would pass at once on the cart left by addToCart.
            cart = null
            api.addGiftCard(app, ShopServer.GIFT_CARD, ::cartResponse)
            waitFor("the gift card") { cart != null }
        }
        // Robolectric's setup() takes the activity through create, start and resume before the
        // test reads its views.
        val cartScreen = Robolectric.buildActivity(MainActivity::class.java, Intent().putExtra("openCart", true)).setup()
        // Stored before any wait, so closeCartScreen still destroys it if a later step fails.
        this.cartScreen = cartScreen
        val main = cartScreen.get()
        // A non-empty total shows the cart has loaded, so the checkout button acts on the cart
        // filled above.
        waitFor("the cart's total") { text(main, R.id.cartPriceTotal).isNotEmpty() }
        click(main, R.id.btn_cart_checkout)
        // Robolectric records started intents instead of launching them; peek leaves the intent in
        // place for openNext to build the activity from.
        waitFor("the checkout") { shadowOf(main).peekNextStartedActivity()?.component?.className == CheckoutActivity::class.java.name }
        val checkout = openNext(main) as CheckoutActivity
        // As on a device, the cart's screen stops (and its cart stops listening) while the checkout covers it.
        cartScreen.pause().stop()
        // The checkout loads its own totals, and the tests compare against this text, so it must
        // be filled before checkout returns.
        waitFor("the checkout's totals") { text(checkout, R.id.orderTotal).isNotEmpty() }
        return checkout
    }

    @Test
    fun aShippingOptionChangesTheTotal() {
        val checkout = checkout("101")
        // Read before the change so the wait below can tell when the total has been recomputed.
        val total = text(checkout, R.id.orderTotal)
        click(checkout, R.id.shippingDetailsContainer)
        settle()
        // findViewHolderForAdapterPosition gives null for a row that is not laid out, so the !!
        // fails if the options list is not drawn yet.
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
        // The null check keeps the condition from throwing while orderTotal is not on screen.
        waitFor("the new total") { checkout.findViewById<android.view.View>(R.id.orderTotal) != null && text(checkout, R.id.orderTotal) != total }
        // For a percent coupon Shop.totals takes eligible * value / 100, so $13.00 at 10% means
        // $130.00 of rows that are neither on sale nor gift cards.
        assertEquals("$13.00", text(checkout, R.id.discountByCoupon))
        assertTrue(text(checkout, R.id.promoCode).startsWith("10% off: "))
        // Compared as numbers, since a string comparison of "$9.00" and "$13.00" would give the
        // wrong order.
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
        // Shop.totals takes min(balance, remaining) from each gift card, so the $0.00 asserted
        // next holds only if the gift card's balance covers the whole amount.
        val checkout = checkout("901", giftCard = true)
        assertEquals("$0.00", text(checkout, R.id.orderTotal))
        click(checkout, R.id.placeOrder)
        // The order screen is recognized by its checkout_result extra, not by its activity class.
        waitFor("the success screen") { shadowOf(checkout).peekNextStartedActivity()?.hasExtra("checkout_result") == true }
        val main = openNext(checkout)
        waitFor("the order number") { main.findViewById<android.widget.TextView>(R.id.textViewOrderNumber) != null }
        // Shop's nextOrder starts at 1003, so the first order placed in a fresh shop shows as
        // 0001003.
        assertEquals("0001003", text(main, R.id.textViewOrderNumber))
        // Shop.buildOrder always puts every row into one package.
        assertEquals(1, main.findViewById<RecyclerView>(R.id.orderPackageList).adapter!!.itemCount)
        // The promo is offered once; accepting it reports notifications on.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.okBtn).performClick()
        assertEquals(main.getString(R.string.pushes_enabled), dialogMessage())
        assertTrue(checkout.isFinishing)
        click(main, R.id.seeOrderDetail)
        val details = openNext(main) as OrderActivity
        waitFor("the order's details") { details.findViewById<android.widget.TextView>(R.id.orderNumber)?.text.toString() == "0001003" }
    }

    @Test
    fun aRotatedCheckoutShowsItsTotalsAgain() {
        // recreate destroys and rebuilds the activity, as a rotation does, and the checks run on
        // the new instance.
        val checkout = recreate(checkout("101")) as CheckoutActivity
        // After recreation the totals are read from the last fragment's view rather than looked up
        // on the activity.
        val review = checkout.supportFragmentManager.fragments.last().requireView()
        waitFor("the totals again") { review.findViewById<android.widget.TextView>(R.id.orderTotal).text.isNotEmpty() }
    }

    @Test
    fun aCardOrderWithoutAPaymentIsRefused() {
        val checkout = checkout("101")
        click(checkout, R.id.placeOrder)
        // No payment method has been chosen, so placing the order stops at this message: nothing
        // is started and the checkout stays open.
        assertEquals("Please choose a card.", dialogMessage())
        assertNull(shadowOf(checkout).peekNextStartedActivity())
        assertTrue(!checkout.isFinishing)
    }

    @Test
    fun aSavedCardOrderEndsOnTheSuccessScreen() {
        val checkout = checkout("101")
        ShopServer.registerPaid("cnon:card-ok")
        // The card entry result is set before buttonEnterCard is pressed, and its nonce matches
        // the one registered with ShopServer on the line above.
        CardEntry.setResultForTest(CardEntryActivityResult(CardDetails("cnon:card-ok", Card())))
        val cardForm = open(CreditCardActivity::class.java)
        // Exactly one, because the Shop constructor gives the seeded user one billing address
        // copied from its address.
        waitFor("the billing addresses") { list(cardForm, R.id.billingAddressList).adapter!!.itemCount == 1 }
        click(cardForm, R.id.buttonEnterCard)
        // The started card form never runs here, so its result is delivered by hand with request
        // code 1 and RESULT_OK.
        shadowOf(cardForm).callOnActivityResult(1, Activity.RESULT_OK, null)
        waitFor("the saved card") { cardForm.isFinishing }
        click(checkout, R.id.paymentMethodContainer)
        waitFor("the saved cards") { checkout.findViewById<android.view.View>(R.id.creditCardList) != null && list(checkout, R.id.creditCardList).adapter!!.itemCount == 1 }
        list(checkout, R.id.creditCardList).findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        click(checkout, R.id.buttonPaymentApply)
        waitFor("the card on the review") { checkout.findViewById<android.widget.TextView>(R.id.paymentMethod)?.text?.startsWith("Credit card") == true }
        click(checkout, R.id.placeOrder)
        assertNewOrder(checkout)
    }

    @Test
    fun aGooglePayOrderEndsOnTheSuccessScreen() {
        val checkout = checkout("101")
        ShopServer.registerPaid("cnon:gpay-ok")
        PaymentsClient.setPaymentDataForTest(PaymentData.fromJson("{}"))
        GooglePay.setNonceResultForTest(GooglePayNonceResult(CardDetails("cnon:gpay-ok", Card())))
        click(checkout, R.id.paymentMethodContainer)
        waitFor("the payment methods") { checkout.findViewById<android.view.View>(R.id.googlePay) != null && !checkout.isProgressRunState() }
        click(checkout, R.id.googlePay)
        click(checkout, R.id.buttonPaymentApply)
        // Applying the method does not pay; the order is sent only from btnGooglePay once it is
        // visible.
        waitFor("the Google Pay button") { checkout.findViewById<android.view.View>(R.id.btnGooglePay)?.visibility == android.view.View.VISIBLE }
        click(checkout, R.id.btnGooglePay)
        assertNewOrder(checkout)
    }

    @Test
    fun inStorePickupHasNoShippingCharge() {
        val checkout = checkout("1001")
        // Shop.totals charges shipping only when a destination is known and the order is neither
        // pickup nor gift cards only; choosing pickup below skips shippingPrice, hence $0.00
        // afterwards.
        assertEquals("$7.95", text(checkout, R.id.textViewTrackingStatus1))
        click(checkout, R.id.shippingAddressContainer)
        waitFor("the addresses") { checkout.findViewById<android.view.View>(R.id.inStorePickUp) != null && !checkout.isProgressRunState() }
        click(checkout, R.id.inStorePickUp)
        // Shop.pickupMillis parses this field as MM/dd/yyyy in the US locale and stores null for
        // text it cannot parse.
        type(checkout, R.id.pickUpStoreDate, "12/20/2026")
        click(checkout, R.id.buttonAddressApply)
        waitFor("the pickup on the review") { checkout.findViewById<android.widget.TextView>(R.id.nameShipping)?.text.toString() == "In-store pickup" }
        assertEquals("$0.00", text(checkout, R.id.textViewTrackingStatus1))
        assertEquals("In-store pickup: $0.00", text(checkout, R.id.shippingDetails))
    }

    /** The order ends on the success screen with a new order number. */
    private fun assertNewOrder(checkout: CheckoutActivity) {
        waitFor("the success screen") { shadowOf(checkout).peekNextStartedActivity()?.hasExtra("checkout_result") == true }
        val main = openNext(checkout)
        waitFor("the order number") { main.findViewById<android.widget.TextView>(R.id.textViewOrderNumber) != null }
        assertEquals("0001003", text(main, R.id.textViewOrderNumber))
    }

    /**
     * Strips "$" and thousands commas, so "$1,234.50" gives 1234.5; text that is still not a
     * number throws NumberFormatException.
     */
    private fun money(s: String) = s.replace("$", "").replace(",", "").toDouble()
}
