/*
 * Tests the orders screen after a sign-in; orders() opens OrderActivity, and its intent extra
 * picks the view. The extra "order" opens one order's details, "order_id" opens its chat, and
 * "message" lists the orders with unread messages. The helpers reach into RecyclerView rows by
 * adapter position, and a nested list is laid out before its rows are read. Loads run
 * asynchronously, so each test waits on a visible condition before it clicks or asserts.
 */
package com.lorvovo.jh.order

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lorvovo.jh.App
import com.lorvovo.jh.R
import com.lorvovo.jh.ShopTest
import com.lorvovo.jh.activity.OrderActivity
import com.lorvovo.jh.fragment.DialogGoToCart
import org.junit.Assert.assertEquals
import org.junit.Test

/** Orders of the known user (seed orders 1000, 1001 and 1002): list, details, tracking, the chat of an order. */
class OrdersTest : ShopTest() {

    /**
     * The extra lambda fills the Intent, so a test picks its screen with one putExtra; the sign-in
     * comes first because the orders belong to the signed-in user.
     */
    private fun orders(extra: Intent.() -> Unit = {}): OrderActivity {
        signIn()
        return open(OrderActivity::class.java, Intent().apply(extra))
    }

    /**
     * A position that has not been laid out has no view holder, so
     * findViewHolderForAdapterPosition gives null and the !! throws.
     */
    private fun row(list: RecyclerView, position: Int): View = list.findViewHolderForAdapterPosition(position)!!.itemView

    private fun rowText(row: View, id: Int) = row.findViewById<TextView>(id).text.toString()

    /** The view with [id] that is not in a row of a list (product rows have a "total" too). */
    private fun <T : View> outsideLists(view: View, id: Int): T? = when {
        @Suppress("UNCHECKED_CAST")
        view.id == id -> view as T
        // The search is depth-first and the first match wins. It stops at leaf views and at every
        // RecyclerView. A RecyclerView that itself has the id is still returned, as the package
        // list is, but its rows are never searched.
        view is RecyclerView || view !is ViewGroup -> null
        else -> (0 until view.childCount).firstNotNullOfOrNull { outsideLists(view.getChildAt(it), id) }
    }

    /**
     * The wait covers both the adapter and the progress state, so a test never reads the message
     * count in the middle of a load.
     */
    private fun chat(activity: OrderActivity): RecyclerView {
        waitFor("the chat") { activity.findViewById<RecyclerView>(R.id.recyclerView2)?.adapter != null && !activity.isProgressRunState() }
        return list(activity, R.id.recyclerView2)
    }

    @Test
    fun theListShowsTheOrdersAndDetailsShowTotalAndPackages() {
        val activity = orders()
        // Three rows are the signed-in user's orders.
        waitFor("the orders") { activity.findViewById<RecyclerView>(R.id.orders).adapter!!.itemCount == 3 }
        val first = row(list(activity, R.id.orders), 1)
        // Order numbers are shown as seven zero-padded digits, so order 1001 appears as 0001001.
        assertEquals("0001001", rowText(first, R.id.textView52))
        // The row's total is kept so the details screen can be compared with it, and the test
        // needs no fixed amount.
        val total = rowText(first, R.id.orderTotal)
        first.findViewById<View>(R.id.viewOrderDetail).performClick()
        waitFor("the details") { activity.findViewById<TextView>(R.id.orderNumber)?.text.toString() == "0001001" }
        val details = activity.findViewById<View>(R.id.container)
        // A plain findViewById could return a product row's own total; outsideLists skips those
        // rows.
        assertEquals(total, outsideLists<TextView>(details, R.id.total)!!.text.toString())
        assertEquals("Delivered", outsideLists<TextView>(details, R.id.orderStatus)!!.text.toString())
        val packages = outsideLists<RecyclerView>(details, R.id.orderPackageList)!!
        assertEquals(1, packages.adapter!!.itemCount)
        // The package list has to be laid out before row 0 has a view holder.
        layOut(packages)
        // The order's only package holds two products.
        assertEquals(2, row(packages, 0).findViewById<RecyclerView>(R.id.orderProductsList).adapter!!.itemCount)
    }

    @Test
    fun trackingShowsTheShipper() {
        // The "order" extra opens order 1002's details directly, without the list.
        val activity = orders { putExtra("order", 1002) }
        waitFor("the details") { activity.findViewById<TextView>(R.id.orderNumber)?.text.toString() == "0001002" }
        row(list(activity, R.id.orderPackageList), 0).findViewById<View>(R.id.trackPackage).performClick()
        // The tracking data loads after the click, so the test waits for a non-empty shipper
        // before reading the fields.
        waitFor("the shipper") { activity.findViewById<TextView>(R.id.shipper)?.text?.isNotEmpty() == true }
        assertEquals("UPS", text(activity, R.id.shipper))
        assertEquals("1Z999AA10123456785", text(activity, R.id.trackingNumber))
        assertEquals("Shipped", text(activity, R.id.packageStatus))
    }

    @Test
    fun buyAgainFromTheDetailsPutsTheItemIntoTheCart() {
        val activity = orders { putExtra("order", 1002) }
        waitFor("the details") { activity.findViewById<TextView>(R.id.orderNumber)?.text.toString() == "0001002" }
        val products = row(list(activity, R.id.orderPackageList), 0).findViewById<RecyclerView>(R.id.orderProductsList)
        layOut(products)
        // A click on the product row's button9 buys the item again; the go-to-cart dialog with tag
        // dlg1 shows once the add is done.
        row(products, 0).findViewById<View>(R.id.button9).performClick()
        waitFor("the go-to-cart dialog") { activity.supportFragmentManager.findFragmentByTag("dlg1") is DialogGoToCart }
        // blockingFirst reads the cart from the server itself, so the assertion checks what was
        // stored: variant 91 with quantity 2.
        val cart = App.appComponent.apiManager().getCart().blockingFirst()
        assertEquals(listOf(91 to 2), cart.items.map { it.idVariant to it.quantity })
    }

    @Test
    fun aSentMessageShowsInTheChat() {
        // The "order_id" extra opens the chat of order 1002, which starts with no messages.
        val activity = orders { putExtra("order_id", 1002) }
        assertEquals(0, chat(activity).adapter!!.itemCount)
        type(activity, R.id.message, "Does the crankbait come in blue?")
        click(activity, R.id.send)
        waitFor("the message") { chat(activity).adapter!!.itemCount == 1 }
        assertEquals("Does the crankbait come in blue?", rowText(row(chat(activity), 0), R.id.dialogLastMessage))
        // The input is cleared after the send.
        assertEquals("", text(activity, R.id.message))
    }

    @Test
    fun anEmptyMessageWithNoPhotoSendsNothing() {
        val activity = orders { putExtra("order_id", 1001) }
        assertEquals(2, chat(activity).adapter!!.itemCount)
        // Text made only of spaces counts as empty, so with no photo attached nothing is sent and
        // order 1001's chat keeps its two messages.
        type(activity, R.id.message, "   ")
        click(activity, R.id.send)
        assertEquals("Write a message or attach a photo.", dialogMessage())
        assertEquals(2, chat(activity).adapter!!.itemCount)
    }

    @Test
    fun unreadMessagesOpenTheChatOfTheirOrder() {
        // The "message" extra lists the orders with unread messages; each row shows the order
        // number followed by its unread count in brackets.
        val activity = orders { putExtra("message", true) }
        val list = activity.findViewById<ListView>(R.id.ordersWithMessages)
        waitFor("the orders with messages") { list.adapter?.count == 1 }
        assertEquals("0001001 (1)", list.adapter.getItem(0))
        // A click on the row opens that order's chat; row 1 is its second message.
        list.performItemClick(null, 0, 0)
        assertEquals("Let us know how the reel works out.", rowText(row(chat(activity), 1), R.id.dialogLastMessage))
    }
}
