package com.lorvovo.jh

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.wallet.PaymentsClient
import com.google.android.material.textfield.TextInputLayout
import com.lorvovo.jh.activity.AuthActivity
import org.junit.After
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import sqip.CardEntry
import sqip.GooglePay
import stubs.server.ShopServer

/** Base of the screen tests: a fresh local shop server per test, activities under Robolectric, waits on the main looper. */
@RunWith(RobolectricTestRunner::class)
abstract class ShopTest {
    lateinit var server: ShopServer
    private val opened = ArrayList<ActivityController<out Activity>>()
    /**
     * Read through App.appComponent on each access.
     */
    val prefs get() = App.appComponent.prefsManager()

    @Before
    fun startServer() {
        server = ShopServer.start()
        // One test is one process: drop the subcomponents an earlier test's App cached in the companion.
        App.mainComponent = null
        App.navHomeComponent = null
        App.productListComponent = null
        App.successCheckoutComponent = null
        App.setCartComponent(null)
    }

    @After
    fun stopServer() {
        // Teardown runs newest first, each step guarded, so one activity already destroyed or
        // failing stops neither the rest nor the server shutdown.
        opened.reversed().forEach { runCatching { it.pause().stop().destroy() } }
        server.stop()
        // Payments a test registered or set on the stand-ins end with it.
        ShopServer.resetRegistrations()
        CardEntry.setResultForTest(null)
        GooglePay.setNonceResultForTest(null)
        PaymentsClient.setPaymentDataForTest(null)
    }

    /**
     * The controller is recorded before setup(), so one whose setup throws is still torn down.
     */
    fun <T : Activity> open(type: Class<T>, intent: Intent = Intent()): T =
        Robolectric.buildActivity(type, intent).also { opened.add(it) }.setup().get()

    /** Recreates [activity] from its saved state, as a rotation does. */
    fun recreate(activity: Activity): Activity = opened.single { it.get() === activity }.recreate().get()

    /** Opens the activity that [from] started last. */
    fun openNext(from: Activity): Activity {
        // This consumes the started intent. The component must be explicit or the !! below throws.
        val intent = shadowOf(from).nextStartedActivity
        @Suppress("UNCHECKED_CAST")
        return open(Class.forName(intent.component!!.className) as Class<Activity>, intent)
    }

    fun waitFor(what: String, condition: () -> Boolean) {
        // The limit is 10 seconds. A condition already true returns without idling the looper.
        val deadline = System.currentTimeMillis() + 10000
        while (!condition()) {
            check(System.currentTimeMillis() < deadline) { "timed out waiting for $what" }
            // Runs posted main-thread work, then sleeps so background work such as server replies
            // can progress.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    /**
     * Unlike waitFor, this always runs the full time, 300 ms by default, even with nothing
     * pending.
     */
    fun settle(millis: Long = 300) {
        val end = System.currentTimeMillis() + millis
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    fun type(activity: Activity, id: Int, text: String) {
        // Accepts the id of either a TextInputLayout or an EditText.
        val view = activity.findViewById<View>(id)
        (if (view is TextInputLayout) view.editText!! else view as EditText).setText(text)
    }

    fun click(activity: Activity, id: Int) = activity.findViewById<View>(id).performClick()

    fun text(activity: Activity, id: Int) = activity.findViewById<TextView>(id).text.toString()

    /** Lays [view] out on a 1080 px wide screen, so that the rows of its lists exist. */
    fun layOut(view: View) {
        // AT_MOST 4000 caps the height, so long lists still lay out only a bounded number of rows.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST))
        view.layout(0, 0, 1080, 4000)
    }

    /** A list laid out so that its rows exist. */
    fun list(root: Activity, id: Int): RecyclerView = root.findViewById<RecyclerView>(id).also { layOut(it) }

    fun dialogMessage(): String {
        // Waits up to 10 seconds for a showing dialog.
        waitFor("a dialog") { ShadowDialog.getLatestDialog()?.isShowing == true }
        return ShadowDialog.getLatestDialog().findViewById<TextView>(android.R.id.message).text.toString()
    }

    /** Signs the known user in through the sign-in screen and waits until it has stored the token and closed. */
    fun signIn(email: String = ShopServer.USER_EMAIL, password: String = ShopServer.USER_PASSWORD): AuthActivity {
        val activity = open(AuthActivity::class.java, Intent().putExtra("showAuth", 1))
        type(activity, R.id.signInEmailInputLayout, email)
        type(activity, R.id.signInPasswordInputLayout, password)
        click(activity, R.id.signIn)
        // Only the known password waits. Any other returns right after the click, so the caller
        // can check the failure.
        if (password == ShopServer.USER_PASSWORD) {
            waitFor("the end of sign-in") { prefs.getToken() != null && activity.isFinishing }
            // Consuming it keeps this intent out of a later openNext or nextStartedActivity check.
            shadowOf(activity).nextStartedActivity // the main screen the sign-in opens
        }
        return activity
    }
}
