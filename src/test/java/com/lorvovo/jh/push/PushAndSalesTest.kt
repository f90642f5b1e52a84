/*
 * Tests push notifications, the push history, sales and help pages against the local shop server.
 * Pushes are not sent through Firebase: the test calls PushNotificationService.onMessageReceived
 * with a RemoteMessage. It then takes the PendingIntent of the posted notification from
 * Robolectric's NotificationManager shadow and opens its saved Intent, as a tap on the
 * notification would. The screens reached after that are taken with openNext after a click.
 */
package com.lorvovo.jh.push

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.provider.Settings
import android.util.Base64
import android.view.View
import android.webkit.WebView
import android.widget.ListView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.messaging.RemoteMessage
import com.lorvovo.jh.R
import com.lorvovo.jh.ShopTest
import com.lorvovo.jh.activity.CatalogActivity
import com.lorvovo.jh.activity.HelpActivity
import com.lorvovo.jh.activity.OrderActivity
import com.lorvovo.jh.activity.ProductPageActivity
import com.lorvovo.jh.activity.PushNotificationActivity
import com.lorvovo.jh.activity.PushNotificationsActivity
import com.lorvovo.jh.activity.SalesPromoActivity
import com.lorvovo.jh.firebase.PushNotificationService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Push notifications and their history, sales and promotions, help pages against the local shop server. */
class PushAndSalesTest : ShopTest() {

    @Test
    fun pushesOpenTheOrdersChatAndTheirLinks() {
        signIn()
        // Robolectric builds and creates the service with no system binding, so onMessageReceived
        // can be called like a plain method.
        val service = Robolectric.buildService(PushNotificationService::class.java).create().get()
        val manager = RuntimeEnvironment.getApplication().getSystemService(NotificationManager::class.java)
        // This local helper posts one push built from its data pairs and returns the content
        // intent of the only notification shown.
        fun push(vararg data: Pair<String, String>): PendingIntent {
            service.onMessageReceived(RemoteMessage.Builder("shop@fcm.googleapis.com").setData(mapOf(*data)).build())
            // Every push has the same notification id, so the latest replaces the one before.
            return shadowOf(manager).allNotifications.single().contentIntent
        }
        // A chat push for order 1001 leads to OrderActivity, where that order's two messages load.
        val comment = push("type" to "order_comment_added_notification", "order_id" to "1001", "title" to "New message", "body" to "Let us know how the reel works out.")
        // Targeting S+ a PendingIntent without FLAG_IMMUTABLE or FLAG_MUTABLE throws on a device (Robolectric lets it pass).
        assertTrue(shadowOf(comment).isImmutable)
        val intent = shadowOf(comment).savedIntent
        assertEquals(OrderActivity::class.java.name, intent.component!!.className)
        val order = open(OrderActivity::class.java, intent)
        waitFor("the order's messages") { order.findViewById<RecyclerView>(R.id.recyclerView2)?.adapter?.itemCount == 2 }

        // With url_type Subcategory and url_param casting-rods, the details button opens that
        // subcategory's catalog, which holds one rod.
        val subcategory = push("type" to "custom_push_notification", "title" to "Casting days", "body" to "New casting rods.", "url_type" to "Subcategory", "url_param" to "casting-rods")
        val details = open(PushNotificationActivity::class.java, shadowOf(subcategory).savedIntent)
        click(details, R.id.btnViewDetails)
        val catalog = openNext(details) as CatalogActivity
        waitFor("the casting rods") { catalog.findViewById<RecyclerView>(R.id.catalogRecycle).adapter?.itemCount == 1 }
        assertEquals("Northfork Trek Casting Rod", list(catalog, R.id.catalogRecycle).findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.itemName).text)
        // The filter screen then lists the catalog's single manufacturer.
        click(catalog, R.id.filter)
        val manufacturers = openNext(catalog).findViewById<ListView>(R.id.manufacturer)
        waitFor("the filter's manufacturer") { manufacturers.childCount == 1 }

        // A push without url_type has no link, so the details button is hidden.
        val linkless = push("type" to "custom_push_notification", "title" to "Thank you", "body" to "Thanks for fishing with us.")
        val plain = open(PushNotificationActivity::class.java, shadowOf(linkless).savedIntent)
        assertEquals("Thanks for fishing with us.", text(plain, R.id.tvNotificationBody))
        assertEquals(View.GONE, plain.findViewById<View>(R.id.btnViewDetails).visibility)

        // The app does not handle the url_type Video, so the details click starts no activity.
        val unknown = push("type" to "custom_push_notification", "title" to "Watch", "body" to "Reel care.", "url_type" to "Video", "url_param" to "reel-care")
        val video = open(PushNotificationActivity::class.java, shadowOf(unknown).savedIntent)
        click(video, R.id.btnViewDetails)
        assertEquals(null, shadowOf(video).nextStartedActivity)
    }

    @Test
    fun newTokenIsSavedAndSentToTheServer() {
        signIn()
        // A device always has an ANDROID_ID; Robolectric's is unset.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().contentResolver, Settings.Secure.ANDROID_ID, "a1b2c3d4")
        // Without a saved id the prefs give a value that is not positive, so waiting for an id
        // above zero waits for the server's answer to the token post.
        Robolectric.buildService(PushNotificationService::class.java).create().get().onNewToken("device-token-1")
        waitFor("the server's token id") { prefs.getFirebaseTokenId()!! > 0 }
        assertEquals("device-token-1", prefs.getFirebaseToken())
    }

    @Test
    fun historyListsTheServersPushesAndOpensOne() {
        signIn()
        val history = open(PushNotificationsActivity::class.java)
        // The history shows the server's four pushes, and row 0 is the Northfork one.
        waitFor("the pushes") { list(history, R.id.rvNotifications).adapter?.itemCount == 4 }
        list(history, R.id.rvNotifications).findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val push = openNext(history) as PushNotificationActivity
        assertEquals("Northfork days", text(push, R.id.tvNotificationTitle))
        assertEquals("New Northfork gear.", text(push, R.id.tvNotificationBody))
    }

    @Test
    fun salesListOpensAProduct() {
        // The sales list loads with no sign-in step in this test.
        val sales = open(SalesPromoActivity::class.java)
        waitFor("the sales") { list(sales, R.id.rvSaleAndPromo).adapter?.itemCount == 2 }
        list(sales, R.id.rvSaleAndPromo).findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // A click on a sale opens ProductPageActivity, whose name fills in after the product
        // loads.
        val page = openNext(sales) as ProductPageActivity
        waitFor("the product") { page.findViewById<TextView>(R.id.productNameText).text.isNotEmpty() }
        assertEquals("Bluegill Works Ribbon Tail Worm", text(page, R.id.productNameText))
    }

    @Test
    fun helpPageShowsItsText() {
        val help = open(HelpActivity::class.java, Intent().putExtra("url", "returns"))
        // The page text arrives through loadData, and the WebView shadow keeps the last call.
        val web = shadowOf(help.findViewById<WebView>(R.id.webView))
        waitFor("the page") { web.lastLoadData != null }
        // The data is Base64 encoded, so it is decoded before the search; assertTrue gets the page
        // as its message, so a failure prints the whole page.
        val html = String(Base64.decode(web.lastLoadData.data, Base64.DEFAULT))
        assertTrue(html, html.contains("Unused items can be returned within 30 days."))
    }
}
