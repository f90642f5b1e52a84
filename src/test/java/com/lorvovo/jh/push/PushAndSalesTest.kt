package com.lorvovo.jh.push

import android.app.NotificationManager
import android.content.Intent
import android.provider.Settings
import android.util.Base64
import android.webkit.WebView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.messaging.RemoteMessage
import com.lorvovo.jh.R
import com.lorvovo.jh.ShopTest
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
    fun orderCommentPushOpensTheOrdersChat() {
        signIn()
        val service = Robolectric.buildService(PushNotificationService::class.java).create().get()
        service.onMessageReceived(
            RemoteMessage.Builder("shop@fcm.googleapis.com")
                .addData("type", "order_comment_added_notification")
                .addData("order_id", "1001")
                .addData("title", "New message")
                .addData("body", "Let us know how the reel works out.")
                .build()
        )
        val manager = RuntimeEnvironment.getApplication().getSystemService(NotificationManager::class.java)
        val notification = shadowOf(manager).allNotifications.single()
        // Targeting S+ a PendingIntent without FLAG_IMMUTABLE or FLAG_MUTABLE throws on a device (Robolectric lets it pass).
        assertTrue(shadowOf(notification.contentIntent).isImmutable)
        val intent = shadowOf(notification.contentIntent).savedIntent
        assertEquals(OrderActivity::class.java.name, intent.component!!.className)
        val order = open(OrderActivity::class.java, intent)
        waitFor("the order's messages") { order.findViewById<RecyclerView>(R.id.recyclerView2)?.adapter?.itemCount == 2 }
    }

    @Test
    fun newTokenIsSavedAndSentToTheServer() {
        signIn()
        // A device always has an ANDROID_ID; Robolectric's is unset.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().contentResolver, Settings.Secure.ANDROID_ID, "a1b2c3d4")
        Robolectric.buildService(PushNotificationService::class.java).create().get().onNewToken("device-token-1")
        waitFor("the server's token id") { prefs.getFirebaseTokenId()!! > 0 }
        assertEquals("device-token-1", prefs.getFirebaseToken())
    }

    @Test
    fun historyListsTheServersPushesAndOpensOne() {
        signIn()
        val history = open(PushNotificationsActivity::class.java)
        waitFor("the pushes") { list(history, R.id.rvNotifications).adapter?.itemCount == 4 }
        list(history, R.id.rvNotifications).findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val push = openNext(history) as PushNotificationActivity
        assertEquals("Northfork days", text(push, R.id.tvNotificationTitle))
        assertEquals("New Northfork gear.", text(push, R.id.tvNotificationBody))
    }

    @Test
    fun salesListOpensAProduct() {
        val sales = open(SalesPromoActivity::class.java)
        waitFor("the sales") { list(sales, R.id.rvSaleAndPromo).adapter?.itemCount == 2 }
        list(sales, R.id.rvSaleAndPromo).findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val page = openNext(sales) as ProductPageActivity
        waitFor("the product") { page.findViewById<TextView>(R.id.productNameText).text.isNotEmpty() }
        assertEquals("Bluegill Works Ribbon Tail Worm", text(page, R.id.productNameText))
    }

    @Test
    fun helpPageShowsItsText() {
        val help = open(HelpActivity::class.java, Intent().putExtra("url", "returns"))
        val web = shadowOf(help.findViewById<WebView>(R.id.webView))
        waitFor("the page") { web.lastLoadData != null }
        val html = String(Base64.decode(web.lastLoadData.data, Base64.DEFAULT))
        assertTrue(html, html.contains("Unused items can be returned within 30 days."))
    }
}
